package ads.nativead

import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.clickbehavior.ClickBehavior
import ea.NativeAdConfig

/**
 * The settings of one Xandr ad slot: the targeting key-values that its keyword processors read (the
 * device targeting key-values, the keys let through (null lets every key through) and the keys whose
 * comma-joined values go to the request one by one), and the request that the Xandr manager sends
 * (placement, sizes, demand, user ids, the video player's controls, where a click opens), and how a
 * native answer is shown: the slot's name that the templates' conditions ask for, the template used
 * when no product's fits, the native texts' cleaning and the native video's sound and skipping.
 */
data class AdConfig(
    val targetingParams: Map<String, String> = emptyMap(),
    val deviceTargetingParams: Map<String, String> = emptyMap(),
    val allowedKeys: Set<String>? = null,
    val multiValueKeys: Set<String> = emptySet(),
    val consents: Consents? = null,
    val inventoryCode: Int? = null,
    val placementCode: String? = null,
    val adSizes: List<Size> = emptyList(),
    val renderer: Renderer = Renderer(),
    val demand: Demand = Demand(),
    val userIds: List<UserId> = emptyList(),
    val userIdKeys: List<String> = emptyList(),
    val userIdValues: Map<String, String> = emptyMap(),
    val videoPlayer: VideoPlayer = VideoPlayer(),
    val settings: Settings = Settings(),
    val slotName: String? = null,
    val templateConfig: TemplateConfig = TemplateConfig(),
    val nativeAdConfig: NativeAdConfig = NativeAdConfig(),
    val videoConfig: VideoConfig = VideoConfig(),
) : banner.common.AdConfig {

    data class Size(val width: Int, val height: Int)

    data class Renderer(val rendererId: String? = null)

    data class Demand(val banner: Boolean = true, val native: Boolean = false, val video: Boolean = false)

    /** A user id source and the keys of [userIdValues] that may hold its id (the first one set wins). */
    data class UserId(val id: String, val keys: List<String> = emptyList())

    data class VideoPlayer(
        val topBar: Boolean = true,
        val adText: Boolean = true,
        val adTextValue: String? = null,
        val fullScreenControl: Boolean = true,
        val clickThroughControl: Boolean = true,
        val clickThroughText: String? = null,
        val volumeControl: Boolean = true,
        val collapseOnFailure: Boolean = true,
    )

    data class TemplateConfig(val fallbackTemplateName: String? = null)

    data class VideoConfig(val isMuted: Boolean = true, val isSkippable: Boolean = false)

    data class Settings(val clickBehavior: ClickBehavior = ClickBehavior.openPlatformBrowser)
}
