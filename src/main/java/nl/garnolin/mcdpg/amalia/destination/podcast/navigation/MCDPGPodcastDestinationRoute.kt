package nl.garnolin.mcdpg.amalia.destination.podcast.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The internal routes that the Amalia Nav Routes to
 */
sealed class MCDPGPodcastDestinationRoute : Parcelable {
    /**
     * Parcelize generates the Parcelable code, so these routes can be put in a Bundle. The object
     * route parcels to its single instance.
     */
    @Parcelize
    object Home : MCDPGPodcastDestinationRoute()

    @Parcelize
    data class Detail(
        val id: String
    ) : MCDPGPodcastDestinationRoute()
}
