package managers;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Hilt's ServiceComponentManager under the name that the components use: the application
 * component builds the service components through its entry point.
 */
public final class ComponentManager {

    private ComponentManager() {
    }

    public interface BuilderEntryPoint extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    }
}
