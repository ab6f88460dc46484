package app.article2

import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image
import temptation.PaywallBundle

/** A loaded article: its tracking payloads, the article itself, its pictures and its paywalls. */
data class ArticleDetailResult(
    val trackingEvents: List<Map<String, Any>>,
    val articleDetail: ArticleDetail,
    val images: List<Image>,
    val payWallBundles: List<PaywallBundle>,
)
