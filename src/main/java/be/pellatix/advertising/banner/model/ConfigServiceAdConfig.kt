package be.pellatix.advertising.banner.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The static config of one ad placement as the config service sends it, with the conditional
 * changes that apply on top of it.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class ConfigServiceAdConfig {
    abstract val conditionalConfigs: List<ConditionalAdConfig>

    @Serializable
    @SerialName("disabled")
    data class Disabled(
        override val conditionalConfigs: List<ConditionalAdConfig> = emptyList(),
    ) : ConfigServiceAdConfig()

    @Serializable
    @SerialName("privivan")
    data class Privivan(
        val refreshInterval: Long? = null,
        val targeting: Map<String, String> = emptyMap(),
        override val conditionalConfigs: List<ConditionalAdConfig> = emptyList(),
        val placementCode: String? = null,
        val sizes: List<Size> = emptyList(),
    ) : ConfigServiceAdConfig()

    /** A banner size (dp) that a placement takes; the service sends the numbers as decimals. */
    @Serializable
    data class Size(val width: Double, val height: Double)
}

/**
 * The changes apply when all conditions of any one group match.
 */
@Serializable
data class ConditionalAdConfig(
    val conditions: List<List<Condition>> = emptyList(),
    val changes: List<ConditionalConfig> = emptyList(),
)
