/*
 * Holds the colour sets for the play button and the seek bar. The sealed parent stores the six
 * colours, and each subclass only chooses their values.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.model

import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

public sealed class VideoControllerSkin(
    public val playButtonColor: Color,
    public val playButtonIconColor: Color,
    public val seekBarBufferColor: Color,
    public val seekBarProgressColor: Color,
    public val seekBarThumbColor: Color,
    public val seekBarTrackColor: Color
) {
    /**
     * Every colour here is fixed, and half-transparent black sits behind the orange icon.
     */
    public data object ZiggoControllerSkin : VideoControllerSkin(
        playButtonColor = AmaliaColors.Black.copy(alpha = 0.5f),
        playButtonIconColor = AmaliaColors.ZiggoOrange,
        seekBarBufferColor = AmaliaColors.White,
        seekBarProgressColor = AmaliaColors.ZiggoOrange,
        seekBarThumbColor = AmaliaColors.ZiggoOrange,
        seekBarTrackColor = AmaliaColors.White.copy(alpha = 0.8f)
    )

    /**
     * Derives four colours from the two given ones: primary for the button, progress and thumb,
     * and onPrimary for the icon. Buffer and track use fixed translucent whites.
     */
    public data class DefaultControllerSkin(
        val primaryColor: Color,
        val onPrimaryColor: Color
    ) : VideoControllerSkin(
        playButtonColor = primaryColor,
        playButtonIconColor = onPrimaryColor,
        seekBarBufferColor = AmaliaColors.White.copy(alpha = 0.5f),
        seekBarProgressColor = primaryColor,
        seekBarThumbColor = primaryColor,
        seekBarTrackColor = AmaliaColors.White.copy(alpha = 0.3f)
    )
}
