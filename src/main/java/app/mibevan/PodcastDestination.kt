package app.mibevan

import android.os.Bundle
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow

// Renders no content.
@Composable
fun showPodcastDestination(
    bundle: Bundle?,
    reselect: Flow<Unit>,
    onBack: () -> Unit
) {
}
