/*
 * Provides static helpers that turn a tap into tracking and navigation. handleAttributes first
 * sends any tracking events attached to the tap and then navigates. An article id opens the
 * article screen with the full id list, and otherwise an external URL goes to the deep link
 * handler. openLink sends a URI straight to the deep link handler and then calls the caller's
 * click callback.
 */
package com.pritefen.supermenu.news

import app.analytics.Analytics2
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import or.ArticleTapEvent
import be.pellatix.android.news.mobile7sur7.R
import com.zenvafen.core.model.data.TrackingEvents
import app.base.DeepLinkHandler
import com.pritefen.extension2.navigateIfDestinationExists

abstract class SectionNavigation {

    companion object SectionNavigationHelper {

        fun handleAttributes(
            attr: ArticleTapEvent,
            list: List<String>,
            findNavController: NavController,
            deepLinkHandler: DeepLinkHandler?,
        ) {
            attr.trackingEvents?.let(::trackEvents)
            navigateToTarget(attr, list, findNavController, deepLinkHandler)
        }

        private fun navigateToTarget(
            attr: ArticleTapEvent,
            articleIds: List<String>,
            navController: NavController,
            deepLinkHandler: DeepLinkHandler?,
        ) {
            when {
                // An article id takes priority over an external URL, and with neither nothing
                // happens. The whole id list goes along with the selected id, so the article
                // screen receives both.
                attr.articleId != null -> navController.navigateIfDestinationExists(
                    R.id.action_section_screen_to_article_screen,
                    bundleOf("articleIds" to articleIds.toTypedArray(), "selectedArticleId" to attr.articleId))
                // With a null handler the URL is silently dropped.
                attr.externalUrl != null -> deepLinkHandler?.handleDeepLink(Uri.parse(attr.externalUrl))
            }
        }

        fun openLink(
            title: String,
            uri: String,
            trending: Boolean,
            deepLinkHandler: DeepLinkHandler?,
            emitClickEvent: (title: String, uri: String, trending: Boolean) -> Unit
        ) {
            // The callback runs even when the handler is null and nothing was opened.
            deepLinkHandler?.handleDeepLink(Uri.parse(uri), title)
            emitClickEvent(title, uri, trending)
        }

        /**
         * Each event is sent separately in list order; a missing name becomes an empty string and
         * a missing value an empty map.
         */
        private fun trackEvents(analytics: List<TrackingEvents>) {
            analytics.forEach {
                Analytics2.trackEvent(
                    it.event ?: "",
                    it.value?.toHashMap() ?: HashMap(),
                )
            }
        }
    }
}
