/*
 * Handles clicks on a carousel native ad. registerAdTracking installs an SDK listener on mainView,
 * and its URL clicks go to openUrl, which reports a Click and then shows the lead form, opens the
 * selected page's URL or opens the given URL. Page selections arrive through onIndexSelected,
 * which stores the index for resolveUrl to consume. setVisible and setUseSelectedItemUrl choose
 * which branch openUrl takes.
 */
package privivan.view

import android.content.Context
import android.view.View
import ads.nativead.AdConfig
import ib.NativeAdResponseModel as NativeAdModel2
import banner.common.AdListener2
import banner.common.BrowserLauncher
import banner.privivan.NativeAdPageTracker
import be.pellatix.advertising.banner.base.BannerAdEvent
import be.pellatix.advertising.clickbehavior.ClickBehavior
import com.appnexus.opensdk.NativeAdEventListener
import com.appnexus.opensdk.NativeAdSDK
import leadform.LeadformState

class CarouselAdHandler internal constructor(
    private val nativeAdResponseModel: NativeAdModel2,
    private val mainView: View,
    private val adResponseListener: AdListener2,
    private val adConfig: AdConfig,
    private val carouselEventListener: NativeAdPageTracker,
    private val leadformState: LeadformState,
    private val browserLauncher: BrowserLauncher = BrowserLauncher()
) {
    /**
     * Only resolveUrl clears this, so a selection stays set through clicks that take the lead form
     * branch or the plain URL branch.
     */
    private var selectedIndex: Int? = null

    private var useSelectedItemUrl: Boolean = false
    private var visible: Boolean = false

    val isVisible: Boolean
        get() = visible

    /**
     * A non-null message is not enough on its own; the handler must also be visible.
     */
    private val isLeadformReady: Boolean
        get() = isVisible && leadformState.messageState.value != null

    /**
     * The index is stored before mainView is clicked, so a click path that reaches resolveUrl sees
     * it. A null selection clears it and skips the page-click report.
     */
    val onIndexSelected: (Int?) -> Unit = {
        selectedIndex = it
        if (it != null) {
            carouselEventListener.onPageClick(it)
        }
        mainView.performClick()
    }

    fun setUseSelectedItemUrl(value: Boolean) {
        useSelectedItemUrl = value
    }

    fun setVisible(value: Boolean) {
        visible = value
    }

    /**
     * Example: selectedIndex 1 with subItems[1].displayUrl "x" gives "x". An empty displayUrl, an
     * index past the end or no selection gives url. The selection is cleared either way, so it
     * serves one click.
     */
    private fun resolveUrl(url: String): String {
        val displayUrl = selectedIndex?.let {
            nativeAdResponseModel.subItems.getOrNull(it)?.displayUrl
        }
        return (displayUrl?.takeIf { it.isNotEmpty() } ?: url).also {
            selectedIndex = null
        }
    }

    /**
     * Any other click behaviour does nothing. The browser cases try fallbackUrl only when opening
     * url returns false. The platform-browser case passes url alone to the listener.
     */
    fun launchUrl(context: Context, url: String, fallbackUrl: String?) {
        when (adConfig.settings.clickBehavior) {
            ClickBehavior.openPlatformBrowser -> {
                adResponseListener.onBannerAdEvent(BannerAdEvent.Success.OpenPlatformBrowser(url))
            }

            ClickBehavior.openExternalBrowser, ClickBehavior.openSDKBrowser -> {
                val launched = browserLauncher.open(context, url)
                if (!launched && fallbackUrl != null) {
                    browserLauncher.open(context, fallbackUrl)
                }
            }

            else -> Unit
        }
    }

    fun notifyClick() {
        adResponseListener.onBannerAdEvent(BannerAdEvent.Success.Click)
    }

    /**
     * Click is reported even when the lead form opens instead of a browser. A ready lead form also
     * takes precedence over the selected-item URL.
     */
    fun openUrl(context: Context, url: String, fallbackUrl: String?) {
        adResponseListener.onBannerAdEvent(BannerAdEvent.Success.Click)

        when {
            isLeadformReady -> {
                leadformState.visibleState.value = true
            }

            useSelectedItemUrl -> {
                val url = resolveUrl(url)
                launchUrl(context, url, fallbackUrl)
            }

            else -> {
                launchUrl(context, url, fallbackUrl)
            }
        }
    }

    fun registerAdTracking() {
        // Any earlier registration is dropped first, so calling this again rebinds mainView, which
        // is both the tracked view and the only clickable view.
        NativeAdSDK.unRegisterTracking(mainView)
        NativeAdSDK.registerTracking(
            nativeAdResponseModel.nativeAdResponse, mainView, listOf(mainView),
            object : NativeAdEventListener {
                override fun onAdWillLeaveApplication() {
                    adResponseListener.onBannerAdEvent(BannerAdEvent.Success.LeaveApplication)
                }

                override fun onAdImpression() {
                    adResponseListener.onBannerAdEvent(BannerAdEvent.Success.Impression)
                }

                override fun onAdWasClicked(url: String, fallbackUrl: String?) {
                    openUrl(mainView.context, url, fallbackUrl)
                }

                override fun onAdAboutToExpire() {
                }

                override fun onAdExpired() {
                }

                override fun onAdWasClicked() {
                    notifyClick()
                }
            }
        )
    }

    internal object Factory {

        fun create(
            nativeAdResponseModel: NativeAdModel2,
            mainView: View,
            adResponseListener: AdListener2,
            adConfig: AdConfig,
            carouselEventListener: NativeAdPageTracker,
            leadformState: LeadformState
        ) = CarouselAdHandler(
            nativeAdResponseModel,
            mainView,
            adResponseListener,
            adConfig,
            carouselEventListener,
            leadformState
        )
    }
}
