package fonts

import androidx.compose.ui.text.font.Font
import be.pellatix.android.news.mobile7sur7.R

/**
 * The app's text fonts for Compose.
 */
object AppFonts {

    fun default(): Font = Font(R.font.roboto_regular)

    /** The brand's primary text font. */
    fun primary(): Font = Font(R.font.roboto_regular)

    /** The text of teasers' labels and live blog moments. */
    val teaserFont: Font = Font(R.font.roboto_regular)

    /** The weights of the brand's text font that the collection screens set their texts in. */
    val medium: Font = Font(R.font.roboto_medium)
    val bold: Font = Font(R.font.roboto_bold)
    val extraBold: Font = Font(R.font.roboto_black)
}
