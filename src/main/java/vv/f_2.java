/*
 * Extends Hilt's FragmentComponentManager and exposes the component and its static helpers under
 * short public names. Each method is a direct call with no logic of its own.
 */
package vv;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Hilt's FragmentComponentManager under its obfuscated name: o() is its generatedComponent(). */
public class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    public Object o() {
        return generatedComponent();
    }

    /**
     * The two wrapper factories differ only in their source, a base context or a layout inflater.
     */
    public static ContextWrapper b(Context base, Fragment fragment) {
        return createContextWrapper(base, fragment);
    }

    public static ContextWrapper c(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static Context d(Context context) {
        return findActivity(context);
    }
}
