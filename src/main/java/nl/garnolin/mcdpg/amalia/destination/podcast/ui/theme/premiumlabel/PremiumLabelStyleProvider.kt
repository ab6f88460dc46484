package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

internal object PremiumLabelStyleProvider {

    /**
     * Provide a PremiumLabelStyle.
     *
     * @param premiumLabelInlineImage Image to be used as inline Image for the premium label text
     * @return [PremiumLabelStyle] with provided params or default styling.
     */
    fun create(
        @DrawableRes premiumLabelInlineImage: Int? = null
    ): PremiumLabelStyle {
        // A null argument, including the default, selects this module's own premium drawable, so
        // the style always carries a drawable resource id.
        return PremiumLabelStyle(
            premiumLabelInlineImage = premiumLabelInlineImage
                ?: R.drawable.mcdpg_podcast_destination_inline_premium,
        )
    }
}
