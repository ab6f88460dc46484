package androidx.lifecycle

/** Obfuscated name of androidx.lifecycle.LifecycleObserver. */
typealias x_2 = LifecycleObserver
