package app.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import be.pellatix.android.news.mobile7sur7.R

/** The brand's font of the live score row's labels. */
val brandFont: Font = Font(R.font.roboto_bold)

/** The background of the live label beside the score cards: the live label's red. */
val Colors.liveBackground
    @Composable
    get() = colorResource(R.color.live_label_indicator)
