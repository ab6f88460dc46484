package app.ixrerix

import app.network.UploadResult
import com.pritefen.bralavio.IxreRixResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ContentServer

@RunWith(RobolectricTestRunner::class)
class NewsTipUploadTest {
    @get:Rule val data = TemporaryFolder()
    private val setting = System.getProperty("app.server")
    private lateinit var server: ContentServer

    @After
    fun tearDown() {
        server.stop()
        System.setProperty("app.server", setting)
    }

    @Test
    fun newsTipWithAPhotoIsPostedAsMultipart() {
        server = ContentServer(data.root).start()
        System.setProperty("app.server", server.url)
        val photo = data.newFolder("news_report_folder").resolve("tip-photo.jpg").apply { writeText("JPEG-BYTES") }

        val result = runBlocking {
            IxreRixRepository().submitIxreRix(
                IxreRix(description = "Fire on the market square", name = "Anna", email = "anna@mail.example"),
                arrayOf(photo)
            )
        }

        assertEquals(UploadResult.Success(IxreRixResponse(1, 1, true)), result)
        val posted = data.root.resolve("mobileapi.news.example/mobile/reportnews").readText()
        assertTrue(posted.contains("Fire on the market square"))
        assertTrue(posted.contains("anna@mail.example"))
        assertTrue(posted.contains("filename=\"tip-photo.jpg\""))
        assertTrue(posted.contains("JPEG-BYTES"))
    }
}
