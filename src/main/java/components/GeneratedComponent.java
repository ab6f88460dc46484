package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A fragment that owns a component: Hilt's GeneratedComponentManager under the name that the
 * article fragment's base uses, so Hilt's entry points find the component through it.
 */
public interface GeneratedComponent extends GeneratedComponentManager<Object> {
    Object getGeneratedComponent();

    @Override
    default Object generatedComponent() {
        return getGeneratedComponent();
    }
}
