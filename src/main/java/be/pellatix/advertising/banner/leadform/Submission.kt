package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A lead form's submission: the form's layout, the values filled in and the ad's auction id. */
@Serializable
data class Submission(
    val layout: JsonElement,
    val data: JsonElement?,
    val auctionId: String?,
)
