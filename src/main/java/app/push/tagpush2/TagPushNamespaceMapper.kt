/*
 * Translates the provider's subscription namespace into the app's tag push namespace.
 */
package app.push.tagpush2

import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

class TagPushNamespaceMapper {

    fun mapNamespace(mcDPGNamespace: MCDPGPushSubscriptionNamespace): TagPushNamespace {
        // Without an else branch every provider constant must be covered; UNKNOWN and REGION are
        // never returned.
        return when(mcDPGNamespace){
            MCDPGPushSubscriptionNamespace.Audio -> TagPushNamespace.AUDIO
            MCDPGPushSubscriptionNamespace.Games -> TagPushNamespace.GAMES
            MCDPGPushSubscriptionNamespace.Video -> TagPushNamespace.VIDEO
        }
    }
}
