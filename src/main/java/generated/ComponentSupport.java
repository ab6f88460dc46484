package generated;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's UnsafeCasts under the name that the generated bases use.
 */
public final class ComponentSupport {

    private ComponentSupport() {
    }

    public static <T> T cast(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }
}
