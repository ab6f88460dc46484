package adslot

import android.view.View

/** One ad position of a list: the ad's view once an ad SDK has filled it, hidden, or empty. */
sealed interface AdSlot {
    /** No ad SDK has filled the slot: it shows nothing. */
    data object Empty : AdSlot

    /** The slot gets no ad (switched off, no consent, no fill): it takes no room. */
    data object Hidden : AdSlot

    data class Loaded(val view: View) : AdSlot
}
