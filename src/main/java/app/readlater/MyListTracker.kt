/*
 * Builds analytics parameter maps for the read-later and listen-later lists and passes them to
 * Analytics2: page views of the list screen, list item entries with their position, and add or
 * remove events. The list names all come from one verb derived from the item type.
 */
package app.readlater

import android.content.Context
import app.analytics.Analytics2
import mylist.ItemType
import kotlin.collections.mapOf

object MyListTracker {

    /**
     * ARTICLE gives "read" and PODCAST gives "listen". With capitalize set, only the first
     * character is title-cased, giving "Read" or "Listen".
     */
    private fun ItemType.actionVerb(capitalize: Boolean): String {
        var verb = when (this) {
            ItemType.ARTICLE -> "read"
            ItemType.PODCAST -> "listen"
        }
        if (capitalize) {
            verb = verb.replaceFirstChar { it.titlecase() }
        }
        return verb
    }

    fun trackListPage(myListScreenType: ItemType, context: Context) {
        // For PODCAST this yields screen name "listen_later", navpath "|Listen Later|" and
        // category "Listen Later".
        val params = mapOf(
            "page_type" to "other",
            "page_screen_name" to "${myListScreenType.actionVerb(false)}_later",
            "page_navpath" to "|${myListScreenType.actionVerb(true)} Later|",
            "page_world_identifier" to "super_menu",
            "page_category" to "${myListScreenType.actionVerb(true)} Later"
        )
        Analytics2.trackPageView(params, context);
    }

    /**
     * The position may be null and is put into the map as it is.
     */
    fun trackListLater(contentId: String, myListScreenType: ItemType, position: Int?) {
        val params = mapOf(
            "content_id" to contentId,
            "list" to "${myListScreenType.actionVerb(false)}_later",
            "position" to position,
            "type" to if(myListScreenType == ItemType.ARTICLE) {"article"} else {"podcast"}
        )
        Analytics2.trackListItem(params)
    }

    fun trackListEvent(event: MyListEvent, contentId: String, myListScreenType: ItemType) {
        val params = mapOf(
            "content_id" to contentId,
            "content_type" to if(myListScreenType == ItemType.ARTICLE) {"article"} else{"podcast"}
        )
        // The enum's key, such as "add_to_list", becomes the event name.
        Analytics2.trackEvent(event.key, params)
    }
}
