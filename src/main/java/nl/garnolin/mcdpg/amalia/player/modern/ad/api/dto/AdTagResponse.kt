package nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto

import kotlinx.serialization.Serializable

/**
 * The ads service's answer to an ad tag request: the ad tag URL to play.
 */
@Serializable
internal data class AdTagResponse(val url: String)
