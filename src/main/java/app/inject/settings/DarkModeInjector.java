/*
 * Static helper that writes an AuthenticationService into a DarkModeDialogFragment's field; null
 * is stored unchecked.
 */
package app.inject.settings;

import app.authentication.AuthenticationService;
import com.pritefen.settings.DarkModeDialogFragment;

abstract public class DarkModeInjector {

    public static void injectViewModelFactory(DarkModeDialogFragment asset, AuthenticationService temp) {
        asset.authenticationService = temp;
    }


}
