/*
 * Single callback through which a DarkModeDialogFragment is handed over for injection.
 */
package app.inject.settings;

import com.pritefen.settings.DarkModeDialogFragment;

public interface DarkModeEntryPoint {
    void injectFragment(DarkModeDialogFragment fragment);
}
