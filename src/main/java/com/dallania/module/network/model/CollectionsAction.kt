package com.dallania.module.network.model

import com.zenvafen.core.model.data.TrackingEvents

/** The "see all" button of a collections row: its text, its link and the events of a tap. */
data class CollectionsAction(
    val title: String? = null,
    val link: String? = null,
    val trackingEvents: List<TrackingEvents>? = null
)
