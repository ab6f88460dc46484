package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

/**
 * A keyword or segment that a hero is tagged with.
 */
@Serializable
data class Tag(
    val name: String? = null,
)
