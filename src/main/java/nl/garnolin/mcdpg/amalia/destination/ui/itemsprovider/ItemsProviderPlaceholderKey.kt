package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the key of an item that has been peeked, but not yet available for [get].
 */
@Parcelize
internal data class ItemsProviderPlaceholderKey(private val index: Int) : Parcelable
