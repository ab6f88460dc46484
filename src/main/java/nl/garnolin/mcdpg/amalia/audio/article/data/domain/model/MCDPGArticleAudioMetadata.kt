/*
 * Carries the article details needed to build an audio playable; it is Parcelable, so it can pass
 * through Android Bundles and Intents.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCDPGArticleAudioMetadata(
    val publicationId: String,
    val title: String,
    val imageUrl: String,
    val shareUrl: String,
    val isPremium: Boolean,
) : Parcelable
