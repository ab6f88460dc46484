package contexts;

import android.content.Context;

/**
 * Hilt's fragment getContext() fix switch under the name that the article fragment's base uses:
 * true when the application's component disables the fix.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static boolean isContextReady(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
