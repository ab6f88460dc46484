package nl.garnolin.mcdpg.amalia.video.overlay.data

/**
 * The host app's ad targeting for the video overlay: cxense segments, the advertising id and the
 * DMP id, each null when unknown.
 */
public data class MCDPGAmaliaVideoOverlayAdProperties(
    val cxsenseSeg: String?,
    val cxsenseSegM: String?,
    val advertisingId: String?,
    val dmpId: String?,
)
