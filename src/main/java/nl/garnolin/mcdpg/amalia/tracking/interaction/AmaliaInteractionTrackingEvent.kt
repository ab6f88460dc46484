/*
 * Holds one interaction tracking event as a name, an origin and a string-to-string parameter map.
 * Nested objects group the parameter keys and fixed values that the builder writes into that map,
 * so call sites share the same strings. Several groups reuse one key string: title appears under
 * Car, PodcastDestination and Push, path under Car and PodcastDestination, and type under Push,
 * Share and Teaser. Setting two of these groups on one event therefore overwrites the shared key.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * The parameters are a mutable HashMap, so equals and hashCode follow the map's current contents
 * and change if it is modified after construction.
 */
data class AmaliaInteractionTrackingEvent(
    val name: AmaliaInteractionTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: HashMap<String, String>,
) {
    object CallToAction {
        object Parameter {
            const val NAME = "call_to_action_name"
            const val TYPE = "call_to_action_type"
        }
    }

    object Car {
        object Parameter {
            const val EPISODE_ID = "episode_id"
            const val LIST_ID = "list_id"
            const val PATH = "path"
            const val POSITION = "position"
            const val QUERY = "query"
            const val TITLE = "title"
            const val TOTAL_NUMBER_OF_ITEMS = "total_number_of_items"
        }
    }

    object Content {
        object Parameter {
            const val CONTENT_ID = "content_id"
            const val CONTENT_TYPE = "content_type"
        }
    }

    /**
     * withDefaultParameters writes these keys, and the PLAYER_SCENE constant is sent under the key
     * scene.
     */
    object Default {
        object Parameter {
            const val IS_TABLET = "is_tablet"
            const val PLAYER_SCENE = "scene"
            const val SCREEN_NAME = "screen_name"
        }

        object Value {
            const val SCENE_CAR = "car"
            const val SCENE_DEFAULT = "default"

            const val SCREEN_NAME_PODCAST_DESTINATION = "podcast_destination"
            const val SCREEN_NAME_PODCAST_PLAYER = "podcast_player"

            const val SCREEN_NAME_VIDEO_DESTINATION = "video_destination"
            const val SCREEN_NAME_VIDEO_OVERLAY = "video_overlay"
        }
    }

    object GameDestination {
        object Parameter {
            const val GAME_ID = "game_id"
        }
    }

    object ListType {
        object Parameter {
            const val LIST_NAME = "list_name"
        }

        /**
         * withListName passes these values through as given, including their spaces.
         */
        object Value {
            const val BOOKMARK_LIST = "mijn lijst"
            const val CONTINUE_LISTENING_LIST = "luister verder"
            const val CONTINUE_WATCHING_LIST = "kijk verder"
            const val FAVOURITES_LIST = "favourites"
        }
    }

    object Page {
        object Parameter {
            const val PAGE_CATEGORY = "page_category"
            const val PAGE_NAVPATH = "page_navpath"
            const val PAGE_SCREEN_NAME = "page_screen_name"
            const val PAGE_TYPE = "page_type"
            const val PAGE_WORLD_IDENTIFIER = "page_world_identifier"
        }

        object Value {
            const val CAR_PLAY = "car_play"
        }
    }

    object PodcastDestination {
        object Parameter {
            const val PATH = "path"
            const val TITLE = "title"
        }

        /**
         * PATH_PODCAST_DETAIL holds a literal asterisk, so every detail page reports this same
         * path string rather than its own.
         */
        object Value {
            const val PATH_HOME = "/podcasts"
            const val PATH_PODCAST_DETAIL = "/podcasts/*"
            const val TITLE_HOME = "Home"
        }
    }

    object Push {
        object Parameter {
            const val BODY = "body"
            const val CHANNEL = "channel"
            const val NOTIFICATION_ID = "res_notif_id"
            const val SUBSCRIBED = "subscribed"
            const val TITLE = "title"
            const val TOPIC = "topic"
            const val TYPE = "type"
            const val URL = "url"
            const val URN = "urn"
        }

        /**
         * ENTERTAINMENT is the only push type value, and withPushParameters always writes it under
         * the type key.
         */
        object Value {
            const val ENTERTAINMENT = "ENTERTAINMENT"
        }
    }

    object Quality {
        object Parameter {
            const val QUALITY = "quality"
        }
    }

    object Share {
        object Parameter {
            const val TYPE = "type"
        }
    }

    object Teaser {
        object Parameter {
            const val CALL_TO_ACTION = "call_to_action"
            const val LIST = "list"
            /**
             * POSITION_ITEM_IN_LIST is sent under position, the same string as Car's POSITION key.
             */
            const val POSITION_ITEM_IN_LIST = "position"
            const val POSITION_LIST_IN_PAGE = "list_position"
            const val RECO_ID = "reco_id"
            const val TYPE = "type"
        }

        object Value {
            const val LIST_EMBEDDED_PODCAST_PLAYLIST = "embedded podcast playlist"
            const val LIST_VIDEO_OVERLAY = "video overlay recommendations"
            /**
             * TYPE_PLAYER is also the default type in withShareParameters, so shares write it
             * under the Share type key.
             */
            const val TYPE_PLAYER = "player"
        }
    }
}
