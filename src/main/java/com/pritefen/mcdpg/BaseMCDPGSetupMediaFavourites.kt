/*
 * Media favourites settings hook whose invoke makes no calls on the builder it receives, leaving
 * it unchanged.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesSettings

internal object BaseMCDPGSetupMediaFavourites : Function1<AmaliaMediaFavouritesSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaMediaFavouritesSettings.Builder) {
   }
}
