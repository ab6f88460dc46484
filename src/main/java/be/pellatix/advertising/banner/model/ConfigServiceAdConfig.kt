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
    ) : ConfigServiceAdConfig()
}

/**
 * The changes apply when all conditions of any one group match.
 */
@Serializable
data class ConditionalAdConfig(
    val conditions: List<List<Condition>> = emptyList(),
    val changes: List<ConditionalConfig> = emptyList(),
)
