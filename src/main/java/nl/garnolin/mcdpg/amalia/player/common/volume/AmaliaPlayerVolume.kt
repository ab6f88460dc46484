package nl.garnolin.mcdpg.amalia.player.common.volume

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A player volume from 0 (muted) to 1 (full).
 */
@Parcelize
data class AmaliaPlayerVolume(val value: Float) : Parcelable
