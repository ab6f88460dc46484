/*
 * Holds the Koin name qualifier for looking up the favourites HTTP client.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

internal object AmaliaKoinQualifierFavouritesData : AmaliaKoinQualifier {
    val mcFavouritesHttpClient = name("mcFavouritesHttpClient")
}
