package com.zenvafen.core.model.data

/**
 * An analytics event that the server attaches to an item: its name and its parameters.
 */
data class TrackingEvents(
    val event: String? = null,
    val value: TrackingEventValue? = null
)

/**
 * The parameters of a [TrackingEvents].
 */
data class TrackingEventValue(
    val name: String? = null,
    val number: Int? = null,
    val reco_id: String? = null
) {
    fun toHashMap(): HashMap<String, Any> = hashMapOf<String, Any>().apply {
        name?.let { put("name", it) }
        number?.let { put("number", it) }
        reco_id?.let { put("reco_id", it) }
    }
}
