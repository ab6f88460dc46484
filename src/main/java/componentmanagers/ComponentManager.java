package componentmanagers;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's ServiceComponentManager under the name that the generated service bases use: it builds a
 * service's component through the application component's service component builder.
 */
public final class ComponentManager implements GeneratedComponentManager<Object> {

    private final ServiceComponentManager manager;

    public ComponentManager(Service service) {
        manager = new ServiceComponentManager(service);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
