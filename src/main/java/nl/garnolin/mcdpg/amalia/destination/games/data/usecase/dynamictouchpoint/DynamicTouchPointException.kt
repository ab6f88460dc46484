package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition

/**
 * Why a touch point shows nothing: the BFF has none at its position, or the touch points could not
 * be loaded.
 */
internal sealed class DynamicTouchPointException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class NotFound(position: DynamicTouchPointPosition) :
        DynamicTouchPointException("No dynamic touch point at position ${position.position}")

    class LoadFailure(cause: Throwable) :
        DynamicTouchPointException("Dynamic touch points could not be loaded", cause)
}
