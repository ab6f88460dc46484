package app.privacy

/**
 * The ad unit path that the app's ad requests start from. It follows the consent: without the
 * permission to share ad targeting parameters the requests go to the non-personalised path.
 */
object AppSeed {
    private const val TARGETED = "targeted"
    private const val NON_PERSONALISED = "npa"

    var adUnitPath: String = NON_PERSONALISED
        private set

    fun updateAdUnitPath() {
        adUnitPath = if (PrivacySdkWrapper.hasCustomPermission("share-ad-targeting-params")) TARGETED else NON_PERSONALISED
    }
}
