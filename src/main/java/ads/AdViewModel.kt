package ads

import ads.banner.config.DisabledConfigMapper
import adslot.AdSlot
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.adconfig.ConditionalAdConfigProvider
import app.consent.ConsentManagerProvider
import be.pellatix.advertising.banner.base.BannerAdEvent
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import config.BannerConfig
import converter.JsonConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The ads of a list by their id, and the link of a tapped ad that the screen still has to open. */
data class AdsState(
    val ads: Map<Int, AdSlot> = emptyMap(),
    val clickUrl: String? = null,
)

/**
 * The ads of an article or a feed. A slot's static config (the config service's, with its
 * conditional changes applied) says which provider fills it; the app's ad container
 * (ConsentManagerProvider, built by the ad init) makes its view. Without the container a slot stays
 * empty; a slot that gets no ad is hidden.
 */
class AdViewModel : ViewModel() {

    private val _state = MutableStateFlow(AdsState())
    val state: StateFlow<AdsState> = _state.asStateFlow()

    /** Asks for the ad of slot [index] with the ad parameters of the article or teaser, once per slot. */
    fun loadAd(lifecycleOwner: LifecycleOwner, index: Int, context: Context, staticConfig: Map<String, Any?>) {
        if (_state.value.ads[index].let { it != null && it != AdSlot.Empty }) return
        val container = ConsentManagerProvider.adContainer
        val config = container?.let {
            runCatching {
                ConditionalAdConfigProvider().resolve(context, JsonConverter.toJsonElement(staticConfig).toString(), emptyMap())
            }.getOrNull()
        }
        if (container == null || config == null) {
            _state.update { it.copy(ads = it.ads + (index to (it.ads[index] ?: AdSlot.Empty))) }
            return
        }
        val view = container.create(context, lifecycleOwner, config.toBannerConfig(), { event -> onEvent(index, event) }, index.toString())
        _state.update { state ->
            // A slot that heard while its view was made that no ad comes stays hidden.
            val slot = state.ads[index].takeIf { it == AdSlot.Hidden } ?: view?.let(AdSlot::Loaded) ?: AdSlot.Hidden
            state.copy(ads = state.ads + (index to slot))
        }
    }

    private fun onEvent(index: Int, event: BannerAdEvent) {
        when (event) {
            is BannerAdEvent.Success.OpenPlatformBrowser -> _state.update { it.copy(clickUrl = event.url) }
            BannerAdEvent.Failure.Disabled, BannerAdEvent.Failure.NoConsent, BannerAdEvent.Failure.ConsentDenied,
            BannerAdEvent.Failure.UnableToFill, BannerAdEvent.Failure.ZeroSizeAd ->
                _state.update { it.copy(ads = it.ads + (index to AdSlot.Hidden)) }
            else -> Unit
        }
    }

    private fun ConfigServiceAdConfig.toBannerConfig(): BannerConfig = when (this) {
        is ConfigServiceAdConfig.Disabled -> BannerConfig.AdConfig(DisabledConfigMapper().map(this))
        is ConfigServiceAdConfig.Privivan -> BannerConfig.Privivan(
            ads.nativead.AdConfig(
                targetingParams = targeting,
                placementCode = placementCode,
                adSizes = sizes.map { ads.nativead.AdConfig.Size(it.width.toInt(), it.height.toInt()) },
                // A Xandr slot takes a native ad too, which the ad init's native templates draw.
                demand = ads.nativead.AdConfig.Demand(banner = true, native = true),
            ),
        )
    }

    fun clearClickUrl() {
        _state.update { it.copy(clickUrl = null) }
    }
}
