/*
 * Single callback through which an AppInfoFragment is handed over for injection.
 */
package app.inject.settings;

import com.pritefen.settings.AppInfoFragment;

public interface AppInfoEntryPoint {
    void injectFragment(AppInfoFragment fragment);
}
