package components;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt's Preconditions under the name that the article fragment's base uses.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void checkArgument(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
