package nl.garnolin.mcdpg.amalia.destination.podcast.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The internal routes that the Amalia Nav Routes to
 */
sealed class NavigationDestination : Parcelable {
    /**
     * Parcelable lets the nav controller save and restore a backstack of these destinations across
     * configuration changes.
     */
    @Parcelize
    object Home : NavigationDestination()

    @Parcelize
    data class Detail(
        val id: String
    ) : NavigationDestination()
}
