package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant

/**
 * The details page: the game's details (loading or ready), whether to ask for feedback, whether
 * to confirm a push subscription, and the error to show, if any.
 */
internal data class DetailsViewState(
    val details: Details,
    val showFeedback: Boolean,
    val pushSubscribed: Boolean,
    val error: Throwable? = null,
) {
    sealed interface Details {
        data object Loading : Details

        data class Ready(
            val info: GameInformation,
            val variantItems: List<GameVariant>,
            val selectedVariantIndex: Int,
            val pushState: PushState,
        ) : Details {
            enum class PushState { Loading, Subscribed, Unsubscribed, Disabled }
        }
    }
}
