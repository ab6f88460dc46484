/*
 * Builds an MCDPGAuthView subtype inside the given ViewGroup container.
 */
package nl.garnolin.mcdpg.amalia.auth.core.model

import android.view.ViewGroup

internal fun interface MCDPGAuthViewFactory<out T: MCDPGAuthView> {
    fun create(container: ViewGroup): T
}
