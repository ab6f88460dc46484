package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes

/**
 * @property premiumLabelInlineImage Image to be used as inline Image for the premium label text
 */
public data class PremiumLabelStyle(
    @DrawableRes val premiumLabelInlineImage: Int,
)
