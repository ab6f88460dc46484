/*
 * Article component of type SHARE_BUTTONS with an optional id that defaults to null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

import common.ArticleComponentType

@JsonClass(generateAdapter = true)
public data class ShareButtons(
    override public val id: String? = null,
) : ArticleComponent(ArticleComponentType.SHARE_BUTTONS)
