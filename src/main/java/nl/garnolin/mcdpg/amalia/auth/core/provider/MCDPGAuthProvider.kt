/*
 * Decides whether content may play: a suspending check returns a response, a request delivers one
 * via callback, a Flow signals authorisation changes, and an optional view may be supplied.
 */
package nl.garnolin.mcdpg.amalia.auth.core.provider

import android.view.View
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

public interface MCDPGAuthProvider {
    public suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse

    public suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent,
        callback: (MCDPGAuthProviderResponse) -> Unit
    )

    public fun getAuthChangesFlow(): Flow<Unit>

    public suspend fun getAuthView(content: MCDPGAuthContent): View?
}
