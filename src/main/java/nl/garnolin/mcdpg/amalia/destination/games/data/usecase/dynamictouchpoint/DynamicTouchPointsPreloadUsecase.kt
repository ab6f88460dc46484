/*
 * When the preload setting is on, starts a fire-and-forget fetch of the dynamic touch points on
 * the injected dispatcher. invoke returns at once, and the fetched result is discarded here.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository

internal class DynamicTouchPointsPreloadUsecase(
    private val settings: AmaliaDestinationGamesDataSettings,
    private val repository: DynamicTouchPointsRepository,
    ioDispatcher: CoroutineDispatcher
) {
    /**
     * The scope is built per instance and nothing here cancels it, so a launched fetch runs until
     * it finishes.
     */
    private val scope = CoroutineScope(ioDispatcher)

    operator fun invoke() {
        // With the setting off, invoke does nothing. With it on, each call launches a separate
        // fetch.
        if (settings.isDynamicTouchPointsPreloaded) {
            scope.launch {
                repository.getDynamicTouchPoints()
            }
        }
    }
}
