/*
 * Article component of type ANSWER carrying optional text and id.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

import common.ArticleComponentType

@JsonClass(generateAdapter = true)
data class Answer(
  val text: String?,
  override val id: String?
) : ArticleComponent(ArticleComponentType.ANSWER)
