/*
 * Wraps a view as a skin component that, when bound, stores the player manager, registers itself
 * as that manager's state listener and then calls setup(), a no-op hook that subclasses can
 * override.
 */
package nl.garnolin.mcdpg.amalia.ui.controls

import android.view.View

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener

public open class DefaultSkinComponent<ViewType : View>(override val view: ViewType) :
    DefaultStateListener,
    MCDPGSkinUIComponent {

    var playerManager: PlayerManager? = null

    override fun bindWith(playerManager: PlayerManager) {
        this.playerManager = playerManager
        playerManager.addStateListener(this)
        setup()
    }

    override fun setup() = Unit
}
