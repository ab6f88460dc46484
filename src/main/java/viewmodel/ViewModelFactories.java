package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The view model factories of the components: Hilt's DefaultViewModelFactories under the names
 * that the generated bases and components use.
 */
public final class ViewModelFactories {

    private ViewModelFactories() {
    }

    public interface ActivityEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
    }

    public interface FragmentEntryPoint extends DefaultViewModelFactories.FragmentEntryPoint {
    }

    public static ViewModelProvider.Factory forActivity(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }
}
