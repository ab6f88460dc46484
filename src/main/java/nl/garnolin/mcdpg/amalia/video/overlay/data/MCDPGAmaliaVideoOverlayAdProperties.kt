package nl.garnolin.mcdpg.amalia.video.overlay.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The host app's ad targeting for the video overlay: cxense segments, the advertising id and the
 * DMP id, each null when unknown. Parcelable, so that it travels to the overlay screen in its intent.
 */
@Parcelize
public data class MCDPGAmaliaVideoOverlayAdProperties(
    val cxsenseSeg: String?,
    val cxsenseSegM: String?,
    val advertisingId: String?,
    val dmpId: String?,
) : Parcelable
