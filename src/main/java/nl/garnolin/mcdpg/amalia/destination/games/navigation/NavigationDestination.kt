/*
 * Every destination is Parcelable, and so is Variant, so a backstack of them can be written into a
 * Bundle.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screens of the games destination's backstack.
 */
sealed interface NavigationDestination : Parcelable {

    @Parcelize
    data object Home : NavigationDestination

    @Parcelize
    data class Bundle(val bundleId: String) : NavigationDestination

    /**
     * Details carries the variant to open. Default is its only case, so the converter always
     * selects index 0.
     */
    @Parcelize
    data class Details(val gameId: String, val variant: Variant) : NavigationDestination {

        sealed interface Variant : Parcelable {
            @Parcelize
            data object Default : Variant
        }
    }
}
