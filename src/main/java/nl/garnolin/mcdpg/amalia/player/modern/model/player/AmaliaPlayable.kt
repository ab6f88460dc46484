/*
 * Describes an item that an audio or video player can play; being Parcelable, it can travel in
 * Android bundles and intents.
 */
package nl.garnolin.mcdpg.amalia.player.modern.model.player

import android.os.Parcelable
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

/**
 * Something a player can play.
 */
interface AmaliaPlayable : Parcelable {
    val mediaId: String
    val title: String?
    val subtitle: String?
    val imageUrl: String?
    val isLive: Boolean
    val isPremium: Boolean
    val type: PlaybackType
}
