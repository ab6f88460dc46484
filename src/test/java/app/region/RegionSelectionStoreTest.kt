/*
 * Checks that a region picked from the served list is stored. RegionViewModel runs over the real
 * RegionRepositoryImpl and an in-memory database. The test loads the served list and waits until
 * the merged regions are in the UI state. It then picks "Aalst" by name and waits until the DAO
 * reports a selected region. The selected region must be aalst, and it must be the only region
 * stored.
 */
package app.region

import android.os.Looper
import androidx.room.Room
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RegionSelectionStoreTest {
    @get:Rule val data = StandInServer()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Idles the main looper up to 100 times, 50 ms apart, and returns silently on timeout; the
     * assertions after it then report any failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aRegionChosenFromTheServedListIsStored() {
        data.newFolder("mobileapi.news.example", "mobile").resolve("regions.json").writeText(
            """{"highlighted": [{"name": "Gent", "url": "/regio/gent"}],
               "sections": [{"name": "Oost-Vlaanderen", "regions": [{"name": "Aalst", "url": "/regio/aalst"}]}]}"""
        )
        data.start()
        val viewModel = RegionViewModel(RegionRepositoryImpl(db.regionDao()))

        viewModel.extractRegionsIfNeeded()
        waitFor { !viewModel.getUiState().value.mergedRegions.isNullOrEmpty() }
        // Picked by display name only after the wait above, which ensures the served list has
        // already reached the UI state.
        viewModel.storeSelectedRegion("Aalst")
        waitFor { runBlocking { db.regionDao().getSelectedRegion() } != null }

        assertEquals("aalst", runBlocking { db.regionDao().getSelectedRegion() }?.key)
        // Only the chosen region is stored; Gent from the highlighted list is not written.
        assertEquals(listOf("aalst"), runBlocking { db.regionDao().getAll() }.map { it.key })
    }
}
