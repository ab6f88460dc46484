package managers;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * The entry points of the retained activity component: Hilt's ActivityRetainedComponentManager
 * entry points under the names that the components use.
 */
public final class RetainedComponentHolder {

    private RetainedComponentHolder() {
    }

    public interface BuilderEntryPoint
            extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    }

    public interface LifecycleEntryPoint
            extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    }
}
