package typography

import androidx.compose.ui.text.font.Font
import be.pellatix.android.news.mobile7sur7.R

/** The app's regular text font. */
val appFont: Font = Font(R.font.roboto_regular)

/** The brand's typeface (its regular text font), as the weather forecast's header takes it. */
fun brandTypeface(): Font = appFont
