/*
 * Paragraph component with nullable text; an omitted uniqueId defaults to IdGenerator.generate().
 */
package com.dallania.module.network.model

import common.ArticleComponentType
import common.IdGenerator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paragraph(
    override val uniqueId : String = IdGenerator.generate(),
    val text : String ?,
) : ArticleComponent(ArticleComponentType.PARAGRAPH)
