/*
 * Parcelable kinds of media, three audio and one video, so that a player's type can travel in
 * bundles and intents.
 */
package nl.garnolin.mcdpg.amalia.player.common.playertype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What kind of media a player plays.
 */
sealed interface PlaybackType : Parcelable {

    sealed interface Audio : PlaybackType {
        @Parcelize
        data object Podcast : Audio

        @Parcelize
        data object Article : Audio

        @Parcelize
        data object Radio : Audio
    }

    @Parcelize
    data object Video : PlaybackType

    companion object {
        /**
         * Lists every subtype in a fixed order; a new subtype must be added here by hand.
         */
        val all: List<PlaybackType> = listOf(Audio.Podcast, Audio.Article, Audio.Radio, Video)
    }
}
