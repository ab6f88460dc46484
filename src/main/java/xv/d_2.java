package xv;

import dagger.hilt.internal.Preconditions;

/** Hilt's internal Preconditions under its obfuscated name. */
public final class d_2 {
    private d_2() {
    }

    public static void c(boolean expression, String message, Object... args) {
        Preconditions.checkState(expression, message, args);
    }
}
