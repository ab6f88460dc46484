/*
 * Wraps SectionTitle for titles that may be null: a null title renders nothing, otherwise the
 * modifier gets m with start and bottom 10.dp, then skeleton(isEnabled = isSkeleton); two previews
 * cover the string and null cases.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import d1.h_2

import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview

@Composable
fun StyledSectionTitle(
    title: String?,
    isSkeleton: Boolean,
    modifier: h_2 = h_2.l
) {
    // A null title skips SectionTitle entirely, so the modifier is never applied and takes up no
    // space.
    title?.let {
        SectionTitle(
            title = title,
            modifier =
            modifier
                .m(start = 10.dp, bottom = 10.dp)
                .skeleton(isEnabled = isSkeleton),
        )
    }
}

@Composable
@androidx.compose.ui.tooling.preview.Preview
fun PreviewStyledSectionTitleString() = Preview { StyledSectionTitle("Section title", isSkeleton = false) }

/**
 * Should render nothing - this is not a bug ;)
 */
@Composable
@androidx.compose.ui.tooling.preview.Preview
fun PreviewStyledSectionTitleNull() = Preview { StyledSectionTitle(null, isSkeleton = false) }
