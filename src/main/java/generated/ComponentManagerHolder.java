package generated;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt's GeneratedComponentManagerHolder under the name that the generated bases use.
 */
public interface ComponentManagerHolder extends GeneratedComponentManagerHolder {
}
