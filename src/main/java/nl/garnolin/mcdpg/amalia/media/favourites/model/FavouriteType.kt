/*
 * Lists the kinds of content that can be stored as favourites.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.model

import androidx.annotation.Keep

@Keep
internal enum class FavouriteType {
    Series,
    Show
}
