/*
 * Public entry points for the article audio embed. Both overloads end in Root; the first packs its
 * five loose arguments, in order, into MCDPGArticleAudioMetadata.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata

@Composable
fun MCDPGArticleAudioEmbed(
    publicationId: String,
    title: String,
    imageUrl: String,
    shareUrl: String,
    isPremium: Boolean,
) {
    Root(
        MCDPGArticleAudioMetadata(
            publicationId,
            title,
            imageUrl,
            shareUrl,
            isPremium
        )
    )
}

@Composable
fun MCDPGArticleAudioEmbed(metadata: MCDPGArticleAudioMetadata) {
    return Root(metadata)
}
