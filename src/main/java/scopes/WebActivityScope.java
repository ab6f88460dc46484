package scopes;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * The retained activity component type: Hilt's ActivityRetainedComponent.
 */
public interface WebActivityScope extends ActivityRetainedComponent {
}
