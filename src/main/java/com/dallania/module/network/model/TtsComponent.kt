package com.dallania.module.network.model

import common.ArticleComponentType

/** The article read aloud (text to speech): the publication whose clip plays, and the title, image and link that its player shows and shares. */
data class TtsComponent(
    override val id: String? = null,
    val publicationId: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val shareUrl: String? = null,
) : ArticleComponent(ArticleComponentType.TTS)
