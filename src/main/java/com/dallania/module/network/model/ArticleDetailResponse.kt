package com.dallania.module.network.model

/** The mobile API's answer for an article: its free part. */
data class ArticleDetailResponse(val article: ArticleDetail)
