/*
 * Single callback through which a SettingsFragment is handed over for injection.
 */
package app.inject.settings;

import com.pritefen.settings.SettingsFragment;

public interface SettingsFragmentEntryPoint {
    void injectFragment(SettingsFragment fragment);
}
