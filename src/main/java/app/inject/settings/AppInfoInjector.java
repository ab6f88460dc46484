/*
 * Two static helpers assign an AuthenticationService and a Temptation to an AppInfoFragment's
 * fields; each is a bare assignment with no null check.
 */
package app.inject.settings;

import app.authentication.AuthenticationService;
import com.pritefen.settings.AppInfoFragment;
import com.pellatix.temptationsdk.Temptation;

abstract public class AppInfoInjector {

    public static void injectViewModelFactory(AppInfoFragment asset, AuthenticationService temp) {
        asset.authenticationService = temp;
    }

    public static void injectTemptation(AppInfoFragment asset, Temptation temp) {
        asset.temptation = temp;
    }

}
