/*
 * Checks the player host view model's error state. An error result stays in viewState.error even
 * after a later Success, and only consuming that same error clears it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GamePlayerHostViewModelTest {

    @Test
    fun goneGameIsShownUntilThatErrorIsConsumed() {
        val viewModel = GamePlayerHostViewModel()
        val gone = AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone("Weg", "Dit spel is er niet meer", "OK")
        val older = AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone("Oud", "", "OK")

        viewModel.onResultReceived(gone)
        viewModel.onResultReceived(AmaliaGamesDestinationPlayerResult.Success)
        assertEquals(gone, viewModel.viewState.error)

        // Consuming a different error, one with other fields, leaves the shown error in place.
        viewModel.onErrorConsumed(older)
        assertEquals(gone, viewModel.viewState.error)

        viewModel.onErrorConsumed(gone)
        assertNull(viewModel.viewState.error)
    }
}
