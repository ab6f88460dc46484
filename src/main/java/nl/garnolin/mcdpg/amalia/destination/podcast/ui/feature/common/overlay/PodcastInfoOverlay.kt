/*
 * Shows a podcast's details in a Material 3 modal bottom sheet that takes its color from the
 * podcast destination theme, and passes the PodcastInfo to PodcastInfoOverlayContent for the body.
 * The sheet does not remove itself: on a swipe down or a tap outside it calls onDismiss, and the
 * caller must then stop composing it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * ModalBottomSheet and its state holder are experimental Material 3 APIs, so this opt-in is
 * required to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastInfoOverlay(data: PodcastInfo, onDismiss: () -> Unit) {
    with(LocalPodcastDestinationTheme.current) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(),
            containerColor = colors.background,
            // The header draws its own handle
            dragHandle = {},
        ) {
            // The sheet reaches the bottom edge of the screen, so this padding keeps the content
            // clear of the system navigation bar.
            PodcastInfoOverlayContent(data, modifier = Modifier.navigationBarsPadding())
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewPodcastInfoOverlay() {
    PreviewRoot {
        PodcastInfoOverlay(
            PodcastInfo(
                title = "De Ontwijkingsploeg van Nikkel en Jan: hoe je als een feniks uit de as verrijst",
                description =
                "Slechts vierduizend inwoners van het Groningse dorp Saaksum hadden het in de aanhef van bestelde radiospot te horen " +
                    "over Voorbeeldweg 1. Er werd geprobeerd een bezoek aan het adres niet over te laten komen als dé kans om het slapende " +
                    "prinsesje eens wakker te kussen. Geen wonder dat de woning op 19 februari van het jaar 2001, welhaast uit het niets, een " +
                    "stroom aan bezoekers tegemoet kreeg.",
                imageUrl = "",
            ),
            onDismiss = {},
        )
    }
}
