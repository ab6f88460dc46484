package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

/**
 * The bundle page: its bundle while it loads or once loaded, and the error to show, if any.
 */
internal data class BundleViewState(
    val bundleState: BundleState,
    val error: Throwable?,
) {
    sealed interface BundleState {
        data object Loading : BundleState

        data class Ready(val bundle: GameBundleDetails) : BundleState
    }
}
