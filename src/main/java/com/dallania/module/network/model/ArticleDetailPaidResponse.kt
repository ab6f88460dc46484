package com.dallania.module.network.model

/** The paid part of an article: the components that follow its free part. */
data class ArticleDetailPaidResponse(val components: List<ArticleComponent> = emptyList())
