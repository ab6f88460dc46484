package nl.garnolin.mcdpg.amalia.model

/**
 * The Sentry part of the SDK's remote config: monitoring runs when [enabled] and [sampleRate] is
 * above zero (or the SDK is in debug).
 *
 * @property sampleRate the share of traces that are sampled, 0 to 1
 */
data class SentryConfig(
    val enabled: Boolean = false,
    val sampleRate: Double = 0.0,
)
