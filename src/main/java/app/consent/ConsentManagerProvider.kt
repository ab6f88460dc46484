package app.consent

import advertising.init.Environment2
import android.app.Application
import app.banner.ads.BannerAdContainer
import be.garnolin.privacy.privacygatesdk.Consent
import be.pellatix.advertising.banner.config.InitConfigHandler2
import be.pellatix.advertising.banner.config.Platform
import com.pritefen.extension.isProduction

/**
 * The app's ad container: the ad init (InitConfigHandler2, started by init) builds it from the ad
 * init config and hands it here once the ad SDKs have started; until then the ad slots stay empty.
 */
object ConsentManagerProvider {
    @Volatile
    var adContainer: BannerAdContainer? = null

    private var initConfigHandler: InitConfigHandler2? = null

    /** Starts the ad init; it fetches its config when the app comes to the foreground. */
    fun init(application: Application) {
        lateinit var handler: InitConfigHandler2
        handler = InitConfigHandler2(
            application,
            Platform("7sur7"),
            if ("production".isProduction()) Environment2.PRODUCTION else Environment2.ACCEPTANCE,
            initialisationOptions = emptyList(),
            imageLoader = null,
            sdkInitialized = { adContainer = handler.adConfig },
        )
        initConfigHandler = handler
    }

    /** The ads' consents follow the privacy gate's consent. */
    fun setConsent(consent: Consent) {
        initConfigHandler?.setConsentProvider(consent)
    }

    fun getConsentManager(): BannerAdContainer =
        checkNotNull(adContainer) { "The ad init has not built the ad container yet" }
}
