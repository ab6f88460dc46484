/*
 * Tests TagPushRepositoryImpl against an in-memory Room database and RecordingApi. RecordingApi
 * keeps every registerPushTags body and either accepts or refuses every call. An accepted region
 * choice must be sent exactly once and stored with namespace REGION. A refused one must return
 * false and leave the tag unsubscribed. A third test reads getTagPushSettings for one namespace,
 * whose first of two tags is highlighted.
 */
package app.push.tagpush2

import androidx.room.Room
import app.push.PushTokenStorage
import com.pritefen.db.AppDatabase
import com.pritefen.push.tagpush.TagNamespace
import com.pritefen.push.tagpush.TagPushBody
import com.pritefen.push.tagpush.TagPushResponse
import com.pritefen.push.tagpush.TagPushTag
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class TagPushRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    /**
     * accept fixes the answer for every call: 200 with Unit, or 500 with an empty body; settings
     * defaults to no namespaces.
     */
    private class RecordingApi(private val accept: Boolean, private val settings: TagPushResponse = TagPushResponse(emptyList())) : TagPushApi {
        val bodies = mutableListOf<TagPushBody>()
        override suspend fun getPushSettings(): TagPushResponse = settings
        override suspend fun registerPushTags(body: TagPushBody): Response<Unit> {
            bodies += body
            return if (accept) Response.success(Unit) else Response.error(500, "".toResponseBody())
        }
    }

    @After
    fun close() = db.close()

    @Test
    fun anAcceptedRegionChannelChoiceIsStored() = runBlocking {
        val api = RecordingApi(accept = true)
        val repository = TagPushRepositoryImpl(db.tagPushDao(), context, PushTokenStorage(), api)
        assertTrue(repository.setNamespaceSubscribed(TagPushNamespace.REGION, "urn:region:gent"))
        // single() fails on zero or several calls, or on several subscribed tags, so this also
        // proves one request held just this urn.
        assertEquals("urn:region:gent", api.bodies.single().subscribe.single().urn)
        assertEquals("REGION", db.tagPushDao().findByUrn("urn:region:gent")?.namespace)
    }

    @Test
    fun aRefusedChoiceIsNotStored() = runBlocking {
        val repository = TagPushRepositoryImpl(db.tagPushDao(), context, PushTokenStorage(), RecordingApi(accept = false))
        assertFalse(repository.setNamespaceSubscribed(TagPushNamespace.REGION, "urn:region:gent"))
        // A refusal must leave nothing in the DAO for isTagSubscribed to find.
        assertFalse(repository.isTagSubscribed("urn:region:gent"))
    }

    @Test
    fun aHighlightedTagAmongTheFirstIsListedOnce() = runBlocking {
        val tags = listOf(TagPushTag("a", "A", null, highlighted = true), TagPushTag("b", "B", null))
        val api = RecordingApi(accept = true, TagPushResponse(listOf(TagNamespace("teams", "Teams", tags = tags))))
        val namespace = TagPushRepositoryImpl(db.tagPushDao(), context, PushTokenStorage(), api).getTagPushSettings().namespaces.single()
        // With a highlighted and b not, highlightedTags is exactly [a, b]: the highlighted tag is
        // not added again when it is already among the first.
        assertEquals(listOf("a", "b"), namespace.highlightedTags.map { it.tagId })
    }
}
