package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Obfuscated name of kotlinx.coroutines' dispatchers: i.a() is the main dispatcher. */
object n0_2 {
    object i {
        fun a(): CoroutineContext = Dispatchers.Main
    }
}
