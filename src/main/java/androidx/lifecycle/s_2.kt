package androidx.lifecycle

/** Obfuscated name of kotlinx.coroutines.CoroutineScope. */
typealias s_2 = kotlinx.coroutines.CoroutineScope
