/*
 * Checks how RegionRepositoryImpl merges the served region list with regions stored in the
 * database. The server offers Gent as highlighted and Mechelen in one section, while the database
 * holds gent and aalst. The first value of getAvailableRegions must list gent then mechelen and
 * keep the section's regions. Aalst is no longer served, so it must also be deleted from the
 * database.
 */
package app.region

import androidx.room.Room
import com.pritefen.db.AppDatabase
import entity.Region2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RegionRepositoryImplTest {
    @get:Rule val data = StandInServer()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun theServedRegionListDropsRecentRegionsNoLongerOffered() = runBlocking {
        data.newFolder("mobileapi.news.example", "mobile").resolve("regions.json").writeText(
            """{"highlighted":[{"name":"Gent","url":"/regio/gent"}],
               "sections":[{"name":"Antwerpen","regions":[{"name":"Mechelen","url":"/regio/mechelen"}]}]}"""
        )
        data.start()
        // Stored before the repository is read, so the merge sees both a served region (gent) and
        // one the server no longer offers (aalst).
        db.regionDao().insertAll(listOf(Region2("gent", "Gent"), Region2("aalst", "Aalst")))

        val regions = RegionRepositoryImpl(db.regionDao()).getAvailableRegions().first()

        // Highlighted regions come first and section regions follow in served order; aalst is
        // absent although it was stored.
        assertEquals(listOf("gent", "mechelen"), regions.mergedRegions.map { it.key })
        assertEquals(listOf("Mechelen"), regions.sections.single().regions.map { it.name })
        // The dropped region is removed from storage too, not just hidden from the result.
        assertEquals(listOf("gent"), db.regionDao().getAll().map { it.key })
    }
}
