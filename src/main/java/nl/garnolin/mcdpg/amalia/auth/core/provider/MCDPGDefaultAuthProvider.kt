/*
 * Permissive default provider: every check and request yields Allowed, no authorisation changes
 * are ever signalled, and no auth view is supplied.
 */
package nl.garnolin.mcdpg.amalia.auth.core.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import android.view.View

public class MCDPGDefaultAuthProvider : MCDPGAuthProvider {
    override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse {
        return MCDPGAuthProviderResponse.Success.Allowed
    }

    override suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent,
        callback: (MCDPGAuthProviderResponse) -> Unit
    ) {
        // The callback runs once, synchronously, before this function returns.
        callback.invoke(MCDPGAuthProviderResponse.Success.Allowed)
    }

    override fun getAuthChangesFlow(): Flow<Unit> {
        // emptyFlow completes at once, so collectors never receive a change.
        return emptyFlow()
    }

    override suspend fun getAuthView(content: MCDPGAuthContent): View? {
        return null
    }
}
