package nl.garnolin.mcdpg.amalia.auth.core.data

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

/**
 * The last answer of the auth provider per content, for as long as the process lives.
 */
public class AuthGateLastHistoryRepository {

    private val responses = mutableMapOf<MCDPGAuthContent, MCDPGAuthProviderResponse>()

    @Synchronized
    public fun get(content: MCDPGAuthContent): MCDPGAuthProviderResponse? = responses[content]

    @Synchronized
    public fun set(content: MCDPGAuthContent, response: MCDPGAuthProviderResponse) {
        responses[content] = response
    }
}
