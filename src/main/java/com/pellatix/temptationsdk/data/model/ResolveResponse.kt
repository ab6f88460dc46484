package com.pellatix.temptationsdk.data.model

/**
 * The paywalls that apply to a piece of content, each rendered into its view; reducedContent
 * tells that the reader gets only part of the content.
 */
data class ResolveResponse(
    val payWalls: List<PayWall>,
    val reducedContent: Boolean,
)

data class PayWall(
    val view: TemptationView,
    val position: Position,
)
