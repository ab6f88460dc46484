/*
 * Defines three fixed colour styles for a video indicator: default, live and play. Each object
 * pairs a background colour and an icon colour from Colors, held as Int values. Each also carries
 * a private type string.
 */
package app.article

import app.resources2.Colors

sealed class VideoIndicatorStyle(
    private val type      : String,
    val backgroundColor   : Int,
    val iconColor         : Int,
) {
    object VideoIndicatorDefault : VideoIndicatorStyle(
        "default",
        Colors.videoIndicatorColorBackgroundPrimary,
        Colors.videoIndicatorIconColorPrimary,
    )

    object VideoIndicatorLive : VideoIndicatorStyle(
        "live",
        Colors.videoIndicatorColorBackgroundLive,
        Colors.videoIndicatorIconColorLive,
    )

    object VideoIndicatorPlay : VideoIndicatorStyle(
        "play",
        Colors.videoIndicatorColorBackgroundPlay,
        Colors.videoIndicatorIconColorPlay,
    )
}
