package com.dallania.module.network.model

/** The personalised cross promotions for an article, with the id that tracks taps on them. */
data class RecommendationResponse(
    val recommendations: List<CrossPromotionBasic>? = null,
    val trackingId: String? = null,
)
