/*
 * Classifies a deep-link path under any host with UriMatcher, then builds a DeepLinkRoute from the
 * slug's text before its first hyphen, or returns null when no pattern or id fits.
 */
package app.deeplink3

import android.content.UriMatcher
import android.net.Uri
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

class DeepLinkParser {
    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("*", "podcasts", 1)
        addURI("*", "podcasts/aflevering/*", 2)
        addURI("*", "podcasts/*", 3)
    }

    private fun firstSlugPart(slug: String): String? {
        // For "123-some-title" this gives "123"; a slug starting with a hyphen gives an empty
        // part, so null.
        val firstSlugPart = slug.split("-").first()
        if (firstSlugPart.isEmpty()) return null
        return firstSlugPart
    }

    fun parse(deepLink: String): DeepLinkRoute? {
        val uri = Uri.parse(deepLink)
        val pathSegment = uri.pathSegments
        return when (matcher.match(uri)) {
            1 -> {
                DeepLinkRoute.ShowOverview(MCDPGPodcastDestinationRoute.getHome())
            }

            2 -> {
                // The segments here are podcasts, aflevering and the slug, so the slug is at index
                // 2.
                val slug = pathSegment[2]
                val id = firstSlugPart(slug) ?: return null
                DeepLinkRoute.PodcastPlayer(id = id)
            }

            3 -> {
                val slug = pathSegment[1]
                val id = firstSlugPart(slug) ?: return null
                DeepLinkRoute.ShowOverview(MCDPGPodcastDestinationRoute.getDetail(id))
            }

            UriMatcher.NO_MATCH -> null
            else -> null
        }
    }
}
