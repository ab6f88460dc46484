package generated;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An application, activity or holder that owns a component. It is also Hilt's
 * GeneratedComponentManager, so Hilt's entry points and managers find the component through it.
 */
public interface GeneratedComponent extends GeneratedComponentManager<Object> {

    Object getComponent();

    @Override
    default Object generatedComponent() {
        return getComponent();
    }
}
