/*
 * Defines the closed set of messages that the SDK passes to a host app's
 * MCDPGPlatformMessageHandler, grouped by feature into nested sealed interfaces. Every level is
 * sealed, so a `when` over a message can be exhaustive, and each leaf is a single data object
 * instance.
 */
package nl.garnolin.mcdpg.amalia.messaging.message

/**
 * The messages that the SDK asks the host app to show.
 */
sealed interface MCDPGPlatformMessage {

    sealed interface PodcastBookmark : MCDPGPlatformMessage {
        data object AddSuccess : PodcastBookmark
        data object AddFailure : PodcastBookmark
        data object RemoveSuccess : PodcastBookmark
        data object RemoveFailure : PodcastBookmark
        data object LoadFailure : PodcastBookmark
    }

    /**
     * Show and Series both have an Added and a Removed case, so a handler must match on the
     * enclosing interface to tell them apart.
     */
    sealed interface Favourite : MCDPGPlatformMessage {
        sealed interface Show : Favourite {
            data object Added : Show
            data object Removed : Show
        }

        sealed interface Series : Favourite {
            data object Added : Series
            data object Removed : Series
        }
    }

    sealed interface PushSubscription : MCDPGPlatformMessage {
        sealed interface Series : PushSubscription {
            data object Added : Series
            data object Removed : Series
        }
    }
}
