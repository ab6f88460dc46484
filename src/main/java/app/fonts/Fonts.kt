package app.fonts

import androidx.compose.ui.text.font.Font
import be.pellatix.android.news.mobile7sur7.R

/** The font of the article's titles and quotes. */
val titleFont: Font = Font(R.font.flama_pro_semicond_bold)

/** The font of the article's running text. */
val bodyFont: Font = Font(R.font.roboto_regular)

/** The font of a collection's index numbers (an inline article's number, the article viewer's). */
fun collectionsIndexFont(): Font = Font(R.font.playfair_display)

/** The font of the tab titles (My list's tabs). */
fun tabTypeface(): Font = Font(R.font.roboto_medium)
