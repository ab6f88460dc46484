package components;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's UnsafeCasts under the name that the article fragment's base uses.
 */
public final class ComponentSupport {
    private ComponentSupport() {
    }

    public static <T> T getOwner(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }
}
