/*
 * Installs the favourites module and takes one favourite through its three use cases: absent,
 * saved as Series, then deleted. Each check reads the first value of the isFavourite flow.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun aSeriesSavedAsFavouriteIsOneUntilDeleted() = runBlocking {
        installSdk(AmaliaUtilKotlinModule {}, AmaliaMediaFavouritesModule {})
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        val state = koin.get<GetFavouriteStateUseCase>()
        // Nothing has been saved yet, so "s1" starts out as no favourite.
        assertEquals(false, state.isFavourite("s1", FavouriteType.Series).first())

        koin.get<SaveFavouriteUseCase>()(Favourite("s1", "Het weer", null, "Elke dag", null, 12), FavouriteType.Series)
        assertEquals(true, state.isFavourite("s1", FavouriteType.Series).first())
        // Favourite state is keyed by id and type together, so the same id saved as Series is not
        // a Show favourite.
        assertEquals(false, state.isFavourite("s1", FavouriteType.Show).first())

        // Delete takes only the id and type, not the whole Favourite.
        koin.get<DeleteFavouriteUseCase>()("s1", FavouriteType.Series)
        assertEquals(false, state.isFavourite("s1", FavouriteType.Series).first())
    }
}
