package xv;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt's UnsafeCasts under its obfuscated name. */
public final class e_2 {
    private e_2() {
    }

    public static <T> T a(Object delegate) {
        return UnsafeCasts.unsafeCast(delegate);
    }
}
