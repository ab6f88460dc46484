/*
 * Shows a title upper-cased, handing the caller's modifier and the header colour from
 * LocalPodcastDestinationColors to e1_2, whose content lambda draws the text; a preview renders it
 * once per Boolean theme value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.material3.e0_2
import androidx.compose.material3.e1_2
import androidx.compose.material3.o1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import c0.v0_2

import d1.h_2

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
fun SectionTitle(
    title: String,
    modifier: h_2 = h_2.l
) {
    // Only this outer call gets the caller's modifier; the text builds its own from h_2.l with
    // 10.dp and 5.dp.
    e1_2(
        modifier = modifier,
        color = LocalPodcastDestinationColors.current.header,
    ) {
        // uppercase() ignores the device locale, so "Section title" shows as "SECTION TITLE".
        o1_2(
            text = title.uppercase(),
            modifier = v0_2.j(h_2.l, 10.dp, 5.dp),
            style = e0_2.c.i()
        )
    }
}

/**
 * useDarkTheme comes from BooleanPreviewProvider and is passed on to Preview.
 */
@Composable
@androidx.compose.ui.tooling.preview.Preview
fun PreviewSectionTitle(@PreviewParameter(BooleanPreviewProvider::class) useDarkTheme: Boolean) = Preview(useDarkTheme) { SectionTitle(title = "Section title") }
