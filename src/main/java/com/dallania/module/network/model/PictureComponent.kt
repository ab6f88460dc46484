/*
 * Article component that wraps a nullable Picture; uniqueId defaults to IdGenerator.generate()
 * when the constructor is called without it.
 */
package com.dallania.module.network.model

import common.ArticleComponentType
import common.IdGenerator
import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PictureComponent(
    override val uniqueId : String = IdGenerator.generate(),
    val picture: Picture?,
) : ArticleComponent(ArticleComponentType.PICTURE)
