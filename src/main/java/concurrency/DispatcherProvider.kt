package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers that the ad SDK runs its work on. */
interface DispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher

    object Default : DispatcherProvider {
        override val main: CoroutineDispatcher get() = Dispatchers.Main
        override val io: CoroutineDispatcher get() = Dispatchers.IO
    }
}
