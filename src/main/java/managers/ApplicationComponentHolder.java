/*
 * Wraps Hilt's ApplicationComponentManager so that the application offers its component through
 * GeneratedComponent, with the provider supplying it.
 */
package managers;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import generated.GeneratedComponent;

/**
 * Builds the application component once, on first use, through Hilt's
 * ApplicationComponentManager.
 */
public final class ApplicationComponentHolder implements GeneratedComponent {

    /**
     * Set once in the constructor, so each holder keeps a single manager.
     */
    private final ApplicationComponentManager manager;

    public ApplicationComponentHolder(ComponentProvider provider) {
        manager = new ApplicationComponentManager(provider);
    }

    @Override
    public Object getComponent() {
        return manager.generatedComponent();
    }
}
