package injectsupport;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager under the name that the generated service bases use.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
