package app.section.teasers

import androidx.compose.ui.graphics.Color
import app.section.style.SectionStyle

/**
 * State holder for section settings.
 */
data class SectionConfig(
    val isLiveVideoEnabled: Boolean = true,

    val isRegion: Boolean = false,

    val forceTitlePadding: Boolean = false,

    val showTimeStamp: Boolean = true,

    val forceImageGradient: Boolean = false,

    val teaserLayoutFormat: SectionStyle = SectionStyle.UNO,

    val gradientColor: Color = Color.Black,
)
