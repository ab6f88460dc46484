/*
 * Tests the DAOs of AppDatabase against an in-memory Room database that is built anew for each
 * test, because JUnit creates a new instance for every test method, and closed after it. Each test
 * runs its suspending DAO calls in runBlocking and checks what is read back: the selected region,
 * the region list, a read-later entry and a push tag subscription.
 */
package com.pritefen.db

import androidx.room.Room
import entity.ActiveRegion
import entity.ReadLaterEntity
import entity.Region2
import entity.TagEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * In memory, so nothing is kept between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun aRegionChoiceIsStoredAndReplacesTheLastOne() = runBlocking {
        val dao = db.regionDao()
        dao.selectRegion(ActiveRegion(key = "gent", name = "Gent"))
        // The old selection is cleared before the new one is stored, so only brugge remains
        // selected.
        dao.clearSelection()
        dao.selectRegion(ActiveRegion(key = "brugge", name = "Brugge"))
        assertEquals("brugge", dao.getSelectedRegion()?.key)
    }

    @Test
    fun regionsMissingFromTheServerListAreDropped() = runBlocking {
        val dao = db.regionDao()
        dao.insertAll(listOf(Region2("gent", "Gent"), Region2("aalst", "Aalst")))
        // The list holds the ids to keep: aalst is not in it and is dropped, while gent stays.
        dao.deleteRegionsById(listOf("gent"))
        assertEquals(listOf("gent"), dao.getAll().map { it.key })
    }

    @Test
    fun aSavedArticleIsStoredAndRemoved() = runBlocking {
        val dao = db.readLaterDao()
        dao.insert(ReadLaterEntity("a1"))
        // A newly inserted entry starts as unread.
        assertEquals(false, dao.findByArticleId("a1")?.hasBeenRead)
        dao.delete(ReadLaterEntity("a1"))
        assertNull(dao.findByArticleId("a1"))
    }

    @Test
    fun aPushTagSubscriptionIsObservedUntilDeleted() = runBlocking {
        val dao = db.tagPushDao()
        dao.insert(TagEntity(urn = "urn:tag:1", namespace = "REGION"))
        // first() takes the flow's first emission, which already holds the inserted tag.
        assertEquals("REGION", dao.observeByUrn("urn:tag:1").first()?.namespace)
        dao.deleteByUrn("urn:tag:1")
        assertNull(dao.findByUrn("urn:tag:1"))
    }
}
