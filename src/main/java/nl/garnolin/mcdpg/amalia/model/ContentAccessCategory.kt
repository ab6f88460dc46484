package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Who may play a media item: everyone, or only subscribers (behind the paywall).
 */
@Serializable
enum class ContentAccessCategory {
    Free,
    PayWall,
}
