/*
 * Holds an option's label, value and two vote counts, every one nullable.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    val label: String?,
    val value : String?,
    val votesCount: Int?,
    val votesPercent: Int?,
)
