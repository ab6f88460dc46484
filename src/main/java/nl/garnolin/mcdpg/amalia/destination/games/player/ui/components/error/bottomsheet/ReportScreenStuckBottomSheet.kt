/*
 * Shows a modal bottom sheet that asks whether the player screen is stuck and passes the chosen
 * ReportScreenStuckOption to the caller. The caller controls it through showDialog, and an effect
 * shows or hides the sheet state whenever that flag changes. Picking an option first animates the
 * sheet closed and then reports it. Dismissing the sheet any other way reports No(false).
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@Composable
internal fun ReportScreenStuckBottomSheet(
    showDialog: Boolean,
    onReport: (option: GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit
) {
    // The sheet state survives recomposition and is shared by the click handler and the visibility
    // effect.
    val bottomSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // The sheet's background colour comes from the theme's composition local.
    val bottomSheet = LocalGameDestinationPlayerTheme.current.bottomSheet

    if (showDialog) {
        ModalBottomSheet(
            onDismissRequest = {
                onReport(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false))
            },
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(10.dp),
            containerColor = bottomSheet.background,
            dragHandle = null
        ) {
            ReportScreenStuckBottomSheetContent(
                onClick = { option ->
                    // Hide the sheet first, then report the chosen option once hiding has finished
                    scope.launch {
                        bottomSheetState.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion also runs if the hide coroutine is cancelled, so the
                        // option is still reported when the animation is interrupted.
                        onReport(option)
                    }
                },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 10.dp)
                    .navigationBarsPadding()
            )
        }
    }
    // Keep the sheet state in sync with the requested visibility
    LaunchedEffect(showDialog) {
        // The effect restarts each time showDialog changes, which cancels any show or hide still
        // running.
        if (showDialog) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}
