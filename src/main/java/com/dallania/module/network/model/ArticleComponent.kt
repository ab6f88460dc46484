/*
 * Base for article parts, holding a required component type, an optional id and a uniqueId
 * generated anew for each instance unless given.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import common.ArticleComponentType
import common.UniqueIdGenerator

@JsonClass(generateAdapter = true)
open class ArticleComponent constructor(
  @Json(name = "componentType") val componentType: ArticleComponentType,
  open val id: String? = null,
  open val uniqueId: String = UniqueIdGenerator.generate()
)
