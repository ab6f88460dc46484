/*
 * Process-wide buffered channel that passes NavMenuItemBundle values from send to collectors, with
 * each bundle reaching only one collector. The result of trySend is ignored, so a bundle is
 * dropped when the buffer is full or the channel is closed.
 */
package app.menu

import do_.navbar.NavMenuItemBundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class NavMenuBus {

    companion object {
        private val channel = Channel<NavMenuItemBundle>(Channel.BUFFERED)
        private val flow = channel.receiveAsFlow()

        fun send(navMenuItemBundle: NavMenuItemBundle) {
            channel.trySend(navMenuItemBundle)
        }

        fun getNavMenuFlow(): Flow<NavMenuItemBundle> = flow
    }

}
