package com.dallania.module.network.model

import common.ArticleComponentType

/** A collection's table of contents: its parts, each with its number and title. */
data class TableOfContents(
    override val id: String? = null,
    val entries: List<TableOfContentsEntry> = emptyList(),
) : ArticleComponent(ArticleComponentType.TABLE_OF_CONTENTS)

data class TableOfContentsEntry(
    val number: Int? = null,
    val title: String? = null,
)
