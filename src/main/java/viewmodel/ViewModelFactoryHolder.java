package viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * The view model maps of the view model component: Hilt's HiltViewModelFactory entry point under
 * the name that the components use.
 */
public final class ViewModelFactoryHolder {

    private ViewModelFactoryHolder() {
    }

    public interface FactoriesEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }
}
