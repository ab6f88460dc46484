package be.pellatix.advertising.banner.base

/** What happens to one ad slot: the container's progress, the ad's successes and its failures. */
sealed class BannerAdEvent {

    sealed class Info : BannerAdEvent() {
        /** The slot came near the viewport and its ad is being asked for. */
        data object Loading : Info()

        /** The ad's view is about to be added to its container. */
        data object Loaded : Info()
    }

    sealed class Success : BannerAdEvent() {
        data class Loaded(val creativeId: String?) : Success()
        data object Click : Success()
        data object Expanded : Success()
        data object Impression : Success()
        data class Resized(val width: Int, val height: Int) : Success()
        data class OpenPlatformBrowser(val url: String) : Success()
        /** A native ad's link takes the user out of the app. */
        data object LeaveApplication : Success()
    }

    sealed class Failure : BannerAdEvent() {
        data object NoConsent : Failure()
        data object ConsentDenied : Failure()
        data object Disabled : Failure()
        data object InternalError : Failure()
        data object InvalidRequest : Failure()
        data object NetworkError : Failure()
        data object UnableToFill : Failure()
        data object ZeroSizeAd : Failure()
        /** A native answer whose product has no template for the slot, and no fallback template. */
        data object NoTemplateFound : Failure()
        data class Unknown(val message: String) : Failure()
        data class LowMemory(val memoryInfo: String) : Failure()
    }
}
