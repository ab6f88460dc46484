package adslot

import android.view.View

/** One ad position of a list: the ad's view once an ad SDK has filled it, or empty. */
sealed interface AdSlot {
    /** No ad SDK has filled the slot: it shows nothing. */
    data object Empty : AdSlot

    data class Loaded(val view: View) : AdSlot
}
