/*
 * Returns Hilt's default view-model factory for a fragment, wrapping the given delegate factory.
 */
package uv;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt's DefaultViewModelFactories under its obfuscated name. */
public final class a_2 {
    /**
     * Private constructor: the class offers only static calls.
     */
    private a_2() {
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
