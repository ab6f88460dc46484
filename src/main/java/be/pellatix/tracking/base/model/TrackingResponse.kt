package be.pellatix.tracking.base.model

/**
 * What the tracking SDK tells the app through its TrackingResponseListener.
 */
sealed class TrackingResponse {
    sealed class Info : TrackingResponse() {
        /** The SDK is set up; the message holds the config in debug mode. */
        data class SdkIsInitialised(val message: String) : Info()

        /** The consent that the SDK reads changed. */
        data object ConsentChanged : Info()
    }
}
