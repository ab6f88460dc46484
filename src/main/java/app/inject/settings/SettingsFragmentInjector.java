/*
 * Static helper that writes an AuthenticationService into a SettingsFragment's field, with no null
 * check.
 */
package app.inject.settings;

import app.authentication.AuthenticationService;
import com.pritefen.settings.SettingsFragment;

abstract public class SettingsFragmentInjector {

    public static void injectViewModelFactory(SettingsFragment asset, AuthenticationService temp) {
        asset.authenticationService = temp;
    }


}
