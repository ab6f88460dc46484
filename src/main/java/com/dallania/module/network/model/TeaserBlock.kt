/*
 * Base for teaser models, each tagged with a TeaserType read from the JSON key "type".
 */
package com.dallania.module.network.model

import common.TeaserType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class TeaserBlock(
    @Json(name = "type") val type: TeaserType
)
