package xv;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Hilt's GeneratedComponentManagerHolder under its obfuscated name: o() is its generatedComponent(). */
public interface c_2 extends GeneratedComponentManagerHolder {
    Object o();

    @Override
    default Object generatedComponent() {
        return o();
    }
}
