/*
 * Static helper that assigns a LogoutUseCase directly to the fragment's logoutUseCase field, with
 * no null check.
 */
package settings.dynamic.compose;

import app.authentication.LogoutUseCase;
import com.pritefen.settings.dynamic.view.ZalbeNorFragment;

public abstract class SettingsPresenterInjector {
	public static void injectPresenter( ZalbeNorFragment dynamicsettingsfragment, LogoutUseCase useCase ) {
		dynamicsettingsfragment.logoutUseCase = useCase;
	}
}
