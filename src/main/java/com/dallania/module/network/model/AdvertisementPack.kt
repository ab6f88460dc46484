/*
 * Ad teaser block read from the key "ads", with ads never null even when the JSON list is null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import common.TeaserType

@JsonClass(generateAdapter = true)
data class AdvertisementPack(
  @Json(name = "ads")
  val _ads: List<ADTeaser>? = emptyList()
) : TeaserBlock(TeaserType.ADVERTISEMENTPACK) {
  val ads: List<ADTeaser> = _ads ?: emptyList()
}
