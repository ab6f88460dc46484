package app.mibevan

import androidx.compose.runtime.Composable

// Renders no content.
@Composable
fun showPodcastFromVideoDestination(
    showId: String,
    onBack: () -> Unit
) {
}
