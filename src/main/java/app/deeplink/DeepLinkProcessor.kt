package app.deeplink

import android.content.Context
import android.net.Uri
import app.deeplink3.DeepLinkParser
import app.deeplink3.DeepLinkRoute
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.TabDestination
import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.SectionDeepLinkEntity
import java.net.URL

/**
 * Turns an incoming link into a DeepLinkData that names a handler type, a bottom tab to select and
 * a map of extras, using the path for nearly every decision and the full link where a handler
 * needs the original address. Section and region lists come from the repository and are cached in
 * the two sets below for the life of the instance.
 */
class DeepLinkProcessor(
    private val deepLinkRepository: DeepLinkRepository,
    private val context: Context?
) {
    /**
     * Region cache, filled from the repository only when it is empty, both by isValidSection and
     * by the region lookup in the fallback branch of process; an empty repository result therefore
     * causes a new fetch on the next use.
     */
    private val regionLinks = hashSetOf<RegionDeepLinkEntity>()
    /**
     * Section cache, filled only inside isValidSection, under the same fill-when-empty rule as the
     * region cache.
     */
    private val sectionLinks = hashSetOf<SectionDeepLinkEntity>()

    /**
     * A key is valid when it equals a section's sectionKey or deepLinkKey, or has the form
     * "most-recent-" plus a region's regionName or deepLinkKey in lowercase; for a region named
     * "Noord", the key "most-recent-noord" passes. Only the region side is lowercased, so the key
     * must already be lowercase to match there.
     */
    private suspend fun isValidSection(key: String): Boolean {
        // Sections are fetched on first use; regions are fetched further down only when no section
        // matches, so a section hit never touches the region repository.
        if (sectionLinks.isEmpty()) {
            sectionLinks.addAll(deepLinkRepository.getSectionLinks())
        }
        val sectionList = sectionLinks
        if (sectionList.any { it.sectionKey == key || it.deepLinkKey == key }) {
            return true
        }
        if (regionLinks.isEmpty()) {
            regionLinks.addAll(deepLinkRepository.getRegionLinks())
        }
        return regionLinks.any {
            key == "most-recent-${it.regionName.lowercase()}" ||
                    key == "most-recent-${it.deepLinkKey.lowercase()}"
        }
    }

    /**
     * Resolution runs in a fixed order and the first match wins: a "sections" path backed by a
     * known section, then the branches of the when below, then the fallback that tries region
     * articles, dossiers, sections and finally the in-app browser.
     */
    suspend fun process(deepLink: String, path: String, title: String?): DeepLinkData {
        // This prefix has no leading slash, unlike most checks below; "sections/sport" gives key
        // "sport". If the key is not a known section, control falls through to the when instead of
        // returning.
        if (path.startsWith("sections")) {
            val key = path.split("/").lastOrNull() ?: ""
            if (isValidSection(key)) {
                // Without a title the key is capitalised, so "sport" becomes "Sport".
                val realTitle =
                    title ?: key.replaceFirstChar { it.uppercase() }
                return DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_SECTION_DEEPLINK",
                    extrasKeys = hashMapOf(
                        "section_key" to key,
                        "section_title" to realTitle
                    )
                )
            }
        }

        // Order matters because many checks are substring tests: "/videos" and "/video/playlist/"
        // must come before the plain "/video" branch, and "/live-sport" is caught by the video
        // branch before it can reach "/live".
        return when {
            path.contains("/add_net_binnen_widget") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "ADD_NET_BINNEN_WIDGET",
                    extrasKeys = hashMapOf()
                )
            }

            // All of these video paths pass the whole link on, so the video handler receives the
            // full address instead of an id.
            path.contains("/videos") || path.contains("/play") || path.contains("/video/playlist/") || path.contains("/video/kanaal/") || path.contains("/video/serie/") || path.contains("/video/hashtag/") || path.contains("/video/sectie/") || path.contains(
                "/live-sport"
            ) -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_VIDEO_WORLD_NATIVELY",
                    extrasKeys = hashMapOf("deeplink_videos" to deepLink)
                )
            }

            // The id is a run of at least five digits after "-" or "~p", ending at the path end, a
            // slash or "?"; "/x/clip-123456/" gives "123456". With no match the id is an empty
            // string.
            path.contains("/video") -> {
                val id = Regex("(?:-|~p)(\\d{5,})(?:$|/|\\?)").find(path)?.groupValues?.getOrNull(1)
                    ?: ""
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_VIDEO_WORLD_NATIVELY",
                    extrasKeys = hashMapOf("videoId" to id)
                )
            }

            // Any remaining path containing "/live", including longer segments that start with
            // "live", opens the live blog with the full link.
            path.contains("/live") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_LIVE_BLOG_NATIVELY",
                    extrasKeys = hashMapOf("deeplink_url" to deepLink)
                )
            }

            // The id is whatever follows the last hyphen, so "/productie/show-987" gives "987"; a
            // path with no hyphen yields the whole path.
            path.contains("/productie") -> {
                val dId = path.substringAfterLast("-")
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_VIDEO_WORLD_NATIVELY",
                    extrasKeys = hashMapOf("videoId" to dId)
                )
            }

            path.contains("/fun") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_FUN_WORLD_NATIVELY",
                    extrasKeys = hashMapOf("deeplink_games" to deepLink)
                )
            }

            // Like "sections", this prefix is tested without a leading slash, and the title is
            // fixed instead of taken from the caller.
            path.startsWith("vacatures") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.REGION,
                    deepLinkType = "HANDLE_VACANCIES_NATIVELY",
                    extrasKeys = hashMapOf(
                        "deeplink_url" to deepLink,
                        "section_title" to "Vacatures"
                    )
                )
            }

            // The full link, not the path, is parsed to decide between a show overview and a
            // player for one episode.
            path.contains("/podcasts") -> {
                val parser = DeepLinkParser()
                val resolvedRoute = parser.parse(deepLink)

                // This when is used as a value and has no else, so the compiler requires every
                // DeepLinkRoute subtype and null to be covered; adding a route type means adding a
                // branch here.
                when (resolvedRoute) {
                    is DeepLinkRoute.ShowOverview -> {
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.SUPER_MENU,
                            deepLinkType = "HANDLE_PODCAST_DESTINATION_NATIVELY",
                            extrasKeys = hashMapOf(
                                "deeplink_podcasts" to deepLink
                            )
                        )
                    }

                    is DeepLinkRoute.PodcastPlayer -> {
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.SUPER_MENU,
                            deepLinkType = "HANDLE_PODCAST_PLAYER_NATIVELY",
                            extrasKeys = hashMapOf("podcastPlayerId" to resolvedRoute.id)
                        )
                    }

                    // When the parser cannot resolve a route, the podcast destination still opens,
                    // but with no extras.
                    null -> {
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.SUPER_MENU,
                            deepLinkType = "HANDLE_PODCAST_DESTINATION_NATIVELY",
                            extrasKeys = hashMapOf()
                        )
                    }
                }
            }

            // Three spellings of the football centre path lead to the same handler; a missing
            // title becomes an empty string.
            path.contains("/voetbalcenter") ||
                path.contains("/footballcentre") ||
                path.contains("/footballcenter") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_FOOTBALL_CENTER_NATIVELY",
                    extrasKeys = hashMapOf(
                        "deeplink_url" to deepLink,
                        "section_title" to (title ?: "")
                    )
                )
            }

            path.contains("/tv-gids") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.SUPER_MENU,
                    deepLinkType = "HANDLE_TVGUIDE_NATIVELY",
                    extrasKeys = hashMapOf(
                        "deeplink_url" to deepLink,
                        "section_title" to (title ?: "")
                    )
                )
            }

            // The path of the fixed URL is compared by exact equality, so a trailing slash or any
            // extra segment does not match. If building the URL throws, the catch yields false and
            // the branch is skipped.
            try {
                URL("https://www.obituaries.example/familieberichten").path == path
            } catch (e: Exception) {
                false
            } -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.SUPER_MENU,
                    deepLinkType = "HANDLE_OBITUARIES_NATIVELY",
                    extrasKeys = hashMapOf(
                        "deeplink_url" to deepLink,
                        "section_title" to (title ?: "")
                    )
                )
            }

            // This is the one branch that tests the full link rather than the path, matching links
            // that begin with this prefix.
            deepLink.startsWith("inapp-krant") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_DIGITAL_PAPER",
                    extrasKeys = hashMapOf("deeplink_url" to deepLink)
                )
            }

            // The target address and the page title come from the link's query parameters "path"
            // and "title", with fixed defaults when either is absent; the local title hides the
            // method's title parameter.
            path.contains("/integratie") -> {
                val url = Uri.parse(deepLink).getQueryParameter("path") ?: "https://www.news.example"
                val title = Uri.parse(deepLink).getQueryParameter("title") ?: "NewsApp"
                DeepLinkData(
                    handleBottomNavigation = TabDestination.SUPER_MENU,
                    deepLinkType = "HANDLE_INTEGRATION_PAGE",
                    extrasKeys = hashMapOf("deeplink_url" to url, "WEBVIEW_TITLE" to title)
                )
            }

            // Only "/regio" or "/regio/" match exactly; longer region paths such as
            // "/regio/wijzigen" go on to the next branch.
            path.matches(Regex("^/regio/?$")) -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.REGION,
                    deepLinkType = "HANDLE_REGION_NATIVELY",
                    extrasKeys = hashMapOf(
                        "deeplink_url" to deepLink
                    )
                )
            }

            path.contains("/regio/wijzigen") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.REGION,
                    deepLinkType = "HANDLE_CHANGE_REGION_NATIVELY",
                    extrasKeys = hashMapOf(
                        "deeplink_url" to deepLink
                    )
                )
            }

            path.contains("/privacy") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.SUPER_MENU,
                    deepLinkType = "HANDLE_PRIVACY_NATIVELY",
                    extrasKeys = hashMapOf("deeplink_url" to deepLink)
                )
            }

            // Push and dark-mode settings share one handler type, which receives the full link.
            path.contains("/detail/push-settings") ||
                    path.contains("/detail/dark-mode-settings") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_PUSH_SETTING_NATIVELY",
                    extrasKeys = hashMapOf("deeplink_url" to deepLink)
                )
            }

            // Both login paths open login with no extras.
            path.contains("/detail/login") || path.contains("/inloggen") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_LOGIN",
                    extrasKeys = hashMapOf()
                )
            }

            path.contains("/detail/tip-de-redactie") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                    deepLinkType = "HANDLE_REPORT_NEWS_NATIVELY",
                    extrasKeys = hashMapOf("deeplink_url" to deepLink)
                )
            }

            // Paths containing "/algemeen" map to the fixed section "nieuws" with a fixed title.
            path.contains("/algemeen") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NEWS,
                    deepLinkType = "HANDLE_SECTION_DEEPLINK",
                    extrasKeys = hashMapOf("section_key" to "nieuws", "section_title" to "Algemeen")
                )
            }

            // "/weer" matches only exactly or followed by a slash, so "/weerbericht" is not taken
            // here, while "/meteo" matches anywhere in the path.
            path.contains("/weer/") || path == "/weer" || path.contains("/meteo") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NEWS,
                    deepLinkType = "HANDLE_SECTION_DEEPLINK",
                    extrasKeys = hashMapOf("section_key" to "weather")
                )
            }

            path.contains("/mijngids") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NEWS,
                    deepLinkType = "deeplink_my_guide",
                    extrasKeys = hashMapOf("deeplink_url" to deepLink)
                )
            }

            // The title falls back first to the string resource and then to an empty string when
            // no Context was supplied.
            path.startsWith("net-binnen") || path.startsWith("most-recent") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NEWS,
                    deepLinkType = "HANDLE_SECTION_DEEPLINK",
                    extrasKeys = hashMapOf(
                        "section_key" to "most-recent",
                        "section_title" to (title
                            ?: context?.getString(R.string.most_recent_section_title) ?: "")
                    )
                )
            }

            // Campaign paths open the most-recent handler with the full link.
            path.contains("/campaign-") -> {
                DeepLinkData(
                    handleBottomNavigation = TabDestination.NEWS,
                    deepLinkType = "deeplink_most_recent",
                    extrasKeys = hashMapOf("deeplink_url" to deepLink)
                )
            }

            else -> {
                // The first path segment may name a region; resolve it to the region name
                val match = Regex("^\\/((\\w|-)*)(\\/)?").find(path)
                // The regex needs a leading slash and reads the first segment into group 1. A
                // successful match always has four group values, so the size test only guards
                // against no match. For "/noord/..." the region with deepLinkKey "noord" gives its
                // regionName, or null if none has that key. When the whole match is "/regio/", the
                // segment "regio" itself is used.
                val regEntity = if (match?.groupValues != null && match.groupValues.size > 1) {
                    // Regions are loaded here even when no article id follows, so this branch can
                    // hit the repository on any fallback path.
                    if (regionLinks.isEmpty()) {
                        regionLinks.addAll(deepLinkRepository.getRegionLinks())
                    }
                    val rElements = regionLinks
                    if (match.groupValues[0] != "/regio/") {
                        rElements.firstOrNull { it.deepLinkKey == match.groupValues[1] }?.regionName
                    } else {
                        match.groupValues[1]
                    }
                } else {
                    null
                }

                // The return inside let leaves process, so a path with an article id never reaches
                // the dossier or section checks below.
                ArticleLinkParser.parseArticleId(path)?.let { articleId ->
                    if (regEntity == null) {
                        return DeepLinkData(
                            handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                            deepLinkType = "HANDLE_ARTICLE_DETAIL",
                            extrasKeys = hashMapOf("article_id" to articleId)
                        )
                    } else {
                        // A region article selects the region tab and passes the resolved region
                        // name, or "regio", as the section key.
                        return DeepLinkData(
                            handleBottomNavigation = TabDestination.REGION,
                            deepLinkType = "HANDLE_ARTICLE_DETAIL",
                            extrasKeys = hashMapOf("article_id" to articleId, "section_key" to regEntity)
                        )
                    }
                }

                // "~d" followed by letters, digits or hyphens gives the dossier id; "/x~dabc-12"
                // gives "abc-12". A found match always has two group values, so the size test
                // holds whenever it is non-null.
                val dossierMatch = Regex("~d([a-zA-Z0-9-]+)").find(path)?.groupValues
                if (dossierMatch != null && dossierMatch.size > 1) {
                    DeepLinkData(
                        handleBottomNavigation = TabDestination.NEWS,
                        deepLinkType = "deeplink_dossier",
                        extrasKeys = hashMapOf("dossierId" to dossierMatch[1])
                    )
                } else {
                    // A second dossier form reads the segment after "/dossier/", with or without a
                    // trailing slash.
                    val dossierMatch2 =
                        Regex("""/dossier/([a-zA-Z0-9-]+)/?""").find(path)?.groupValues
                    if (dossierMatch2 != null && dossierMatch2.size > 1) {
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.NEWS,
                            deepLinkType = "deeplink_dossier",
                            extrasKeys = hashMapOf("dossierId" to dossierMatch2[1])
                        )
                    } else if (path.contains("/detail/lees-later")) {
                        // The read-later list opens from the super menu with the full link.
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.SUPER_MENU,
                            deepLinkType = "deeplink_read_later",
                            extrasKeys = hashMapOf(
                                "deeplink_url" to deepLink
                            )
                        )
                    } else if (path.contains("/detail/luister-later")) {
                        // The listen-later list opens from the super menu with the full link.
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.SUPER_MENU,
                            deepLinkType = "deeplink_listen_later",
                            extrasKeys = hashMapOf("deeplink_url" to deepLink)
                        )
                    } else if (match?.groupValues != null && match.groupValues.size > 1 && isValidSection(
                            match.groupValues[1]
                        )
                    ) {
                        // The first path segment is reused as the section key once isValidSection
                        // accepts it, which may fill both caches; "/sport/..." gives key "sport"
                        // and title "Sport" when no title was passed.
                        val key = match.groupValues[1]
                        val realTitle = title
                            ?: key.replaceFirstChar { it.uppercase() }
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.STAY_ON_REGIO_OR_NEWS,
                            deepLinkType = "HANDLE_SECTION_DEEPLINK",
                            extrasKeys = hashMapOf(
                                "section_key" to key,
                                "section_title" to realTitle
                            )
                        )
                    } else if (path.contains("/detail/home")) {
                        // "/detail/home" must be tested before "/home", which it also contains, to
                        // keep its separate handling with the full link.
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.NEWS,
                            deepLinkType = "HANDLE_SECTION_DEEPLINK",
                            extrasKeys = hashMapOf(
                                "deeplink_url" to deepLink,
                                "section_key" to "home"
                            )
                        )
                    } else if (path.contains("/home")) {
                        // Any other path containing "/home" just returns to the home screen.
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.NEWS,
                            deepLinkType = "HANDLE_HOME",
                            extrasKeys = hashMapOf()
                        )
                    } else if (path.contains("/quiz")) {
                        // Quiz paths open the "nieuws" section under a fixed title.
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.NEWS,
                            deepLinkType = "HANDLE_SECTION_DEEPLINK",
                            extrasKeys = hashMapOf("section_key" to "nieuws", "section_title" to "Quiz")
                        )
                    } else {
                        // Every path that no earlier check claimed opens the full link in the
                        // in-app browser without changing the tab.
                        DeepLinkData(
                            handleBottomNavigation = TabDestination.NO_CHANGES_NEEDED,
                            deepLinkType = "inapp_browser",
                            extrasKeys = hashMapOf("deeplink_url" to deepLink)
                        )
                    }
                }
            }
        }
    }

    companion object
}
