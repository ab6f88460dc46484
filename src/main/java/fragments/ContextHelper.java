package fragments;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's FragmentGetContextFix under the name that the components use: the application component
 * answers its entry point.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    public interface HelperEntryPoint extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    }
}
