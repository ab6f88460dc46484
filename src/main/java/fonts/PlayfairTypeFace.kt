package fonts

import androidx.compose.ui.text.font.Font
import be.pellatix.android.news.mobile7sur7.R

/**
 * Playfair Display, the serif of the screens' titles.
 */
object PlayfairTypeFace {

    val family: Font = Font(R.font.playfair_display)
}
