/*
 * Each value from ThemePreviewProvider becomes a b_2 whose id is a fixed prefix plus the value's
 * index, which keeps ids distinct, and whose lambda calls PreviewSectionTitleWithBelow with that
 * value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider

import zc.b_2

// One preview entry per theme supplied by ThemePreviewProvider.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomecommonDefaultGroupPreviewSectionTitleWithBelow: List<b_2> =
    ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common_null_DefaultGroup_PreviewSectionTitleWithBelow_0_null_" + index,
            "Default Group",
            "PreviewSectionTitleWithBelow",
            "",
            {
                // The lambda captures its own previewParam, so each entry renders the theme it was
                // built from.
                PreviewSectionTitleWithBelow(previewParam)
            },
            isDefaultStyle = false,
        )
    }.toList()
