package nl.garnolin.mcdpg.amalia.video.ui

import androidx.annotation.FontRes

/**
 * The fonts of the video player's views, as font resources.
 */
data class AmaliaVideoUiFonts(
    @FontRes val regularFontId: Int,
    @FontRes val boldFontId: Int,
    @FontRes val nowPlayingPlayNextFontId: Int,
    @FontRes val queueBackButtonFontId: Int,
    @FontRes val contentDetailDescriptionFontId: Int,
    @FontRes val seriesDialogItemFontId: Int,
    @FontRes val topicDialogTitleFontId: Int,
)
