package nl.garnolin.mcdpg.amalia.player.modern.model.player

import android.os.Parcelable

/**
 * The playback state of a player: the audio and video players each have their own states.
 */
interface AmaliaPlayerPlaybackState : Parcelable
