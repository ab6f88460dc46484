package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

/**
 * Where a component leads.
 */
@Serializable
data class Link(
    val url: String? = null,
)
