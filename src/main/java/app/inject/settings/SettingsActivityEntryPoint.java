/*
 * Single callback through which a SettingsActivity is handed over for injection.
 */
package app.inject.settings;

import com.pritefen.settings.SettingsActivity;

public interface SettingsActivityEntryPoint {
    void injectSettingsActivity(SettingsActivity activity);
}
