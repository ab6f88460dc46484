/*
 * Looks up an article audio player for the given item metadata in the root scope of the Amalia
 * Koin container, passing the metadata as an injection parameter.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.parameter.parametersOf

internal object MCDPGArticleAudioPlayerProvider {

    fun get(itemMetadata: MCDPGArticleAudioMetadata): MCDPGArticleAudioPlayer {
        val rootScope = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").scopeRegistry.rootScope
        // No qualifier is given, so the player binding is resolved by its type alone.
        return rootScope.get(MCDPGArticleAudioPlayer::class, null) { parametersOf(itemMetadata) }
    }

}
