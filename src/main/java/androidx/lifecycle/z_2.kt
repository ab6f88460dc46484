package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Obfuscated name of the CoroutineScope(context) builder. */
object z_2 {
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
