package scopes;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * The view model component type: Hilt's ViewModelComponent.
 */
public interface ServiceScope extends ViewModelComponent {
}
