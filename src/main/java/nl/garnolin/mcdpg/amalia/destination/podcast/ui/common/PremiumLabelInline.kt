/*
 * Draws a small inline Premium label image whose drawable comes from the current premium label
 * style and whose accessibility description comes from the shared string keys.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle

/**
 * Small 'Premium' label that should be used inline with content
 */
@Composable
fun PremiumLabelInline() {
    // The drawable is read from a composition local, so callers change the label's look by
    // providing a different premium label style.
    Image(
        painter = painterResource(LocalPremiumLabelStyle.current.premiumLabelInlineImage),
        contentDescription = provideString(StringKey.Common.ContentDescription.Premium)
    )
}

/**
 * Renders the label on its own for the design preview.
 */
@Preview
@Composable
fun PreviewPremiumLabelInline() {
    PremiumLabelInline()
}
