/*
 * Injection contract the component must implement for the cast in InjectedSettingsFragment.inject
 * to succeed.
 */
package settings.dynamic.compose;

import com.pritefen.settings.dynamic.view.ZalbeNorFragment;

public interface SettingsInjector {
	public void inject(ZalbeNorFragment fragment);
}
