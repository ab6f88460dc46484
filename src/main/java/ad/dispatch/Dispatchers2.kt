package ad.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that ad tracking events are handed to the app on; the main thread unless given.
 */
open class Dispatchers2(val dispatcher: CoroutineDispatcher) {
    companion object Default : Dispatchers2(Dispatchers.Main)
}
