package fragmentcomponents;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Builds a fragment's component from its activity's component: Hilt's FragmentComponentManager
 * under the names that the article fragment's base uses.
 */
public class FragmentComponentFactory extends FragmentComponentManager {

    public FragmentComponentFactory(Fragment fragment) {
        super(fragment);
    }

    public Object getGeneratedComponent() {
        return generatedComponent();
    }

    public static Activity getActivity(Context context) {
        return (Activity) FragmentComponentManager.findActivity(context);
    }

    public static ContextWrapper createInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return FragmentComponentManager.createContextWrapper(inflater, fragment);
    }
}
