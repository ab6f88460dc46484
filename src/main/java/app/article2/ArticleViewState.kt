/*
 * Immutable snapshot of an article screen's content, loading and error flags, ads, paywall, scroll
 * position and comments; only the login fields have no default, so every construction must supply
 * them.
 */
package app.article2

import android.view.View
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image
import error.screen.ErrorKind
import temptation.PaywallBundle

/**
 * As a data class, copy() can change single fields while the rest keep their values.
 */
data class ArticleViewState(
  val articleDetail: ArticleDetail? = null,
  val isLoading: Boolean = false,
  val isError: Boolean = false,
  val error: ErrorKind? = null,

  val forceLoad: Boolean = false,

  val analyticsData: List<Map<String, Any?>> = emptyList<Map<String, Any?>>(),

  val isAnalyticsConsumed: Boolean = false,
  val shouldReloadAds: Boolean = false,
  val mayReloadAds: Boolean = false,
  val inlinePayWall: View? = null,

  val offset: Int = 0,

  val scrollState: ArticleScrollState = ArticleScrollState(
    focusedParagraph = 0,
    referencedIndex = 0
  ),

  val isLoggedIn: Boolean,
  val username: String?,

  val commentsState: CommentsState? = null,
  val images: List<Image> = emptyList(),
  val payWallBundles: List<PaywallBundle> = emptyList(),
)
