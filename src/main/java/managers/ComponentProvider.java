package managers;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Supplies a new component: Hilt's ComponentSupplier under the name that BaseApplication uses.
 */
public interface ComponentProvider extends ComponentSupplier {
}
