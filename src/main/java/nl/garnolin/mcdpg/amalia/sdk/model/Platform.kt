package nl.garnolin.mcdpg.amalia.sdk.model

/**
 * The platform that the SDK runs on, as the monitoring tags it.
 *
 * @property code the platform's version code
 */
data class Platform(
    val name: String,
    val version: String,
    val code: Int,
)
