/*
 * Checks the lead form flow against files served from the test server's root. A creative's
 * enrichment is fetched by id, and its leadgen is read. A form is then submitted to the leadgen's
 * submissionUrl, and the server stores the posted body under the host and path, where the test
 * reads it.
 */
package leadform

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LeadformConnectionTest {
    @get:Rule val data = StandInServer()

    @Test
    fun theCreativesLeadFormIsFetchedAndItsSubmissionPostedToTheFormsHost() = runBlocking {
        data.start()
        // The answer has an extra unknown field, which parsing must get past.
        data.root.resolve("cdn.example/creative-enrichments").apply { mkdirs() }.resolve("c1.json")
            .writeText("""{"leadgen":{"id":"lg-1","productName":"!promo","submissionUrl":"https://forms.example/submit","extra":1}}""")

        val leadgen = CreativeEnrichmentConnectionManager.create().fetch("c1")?.leadgen
        assertEquals("lg-1", leadgen?.id)
        // An unknown creative (404) and an empty id give no lead form.
        assertNull(CreativeEnrichmentConnectionManager.create().fetch("c2"))
        assertNull(CreativeEnrichmentConnectionManager.create().fetch(""))

        val layout = buildJsonObject { put("template", JsonPrimitive("form")) }
        val form = buildJsonObject { put("email", JsonPrimitive("a@b.example")) }
        // The submission goes to the host taken from the fetched leadgen, so a wrong submissionUrl
        // would fail here.
        assertTrue(SubmissionConnectionManager(host = leadgen!!.submissionUrl!!, output = layout).submit(form, "auction-1"))
        val posted = data.root.resolve("forms.example/submit").readText()
        // The posted body must carry the auction id, the form's field and the layout's template.
        assertTrue(posted, posted.contains("\"auctionId\":\"auction-1\"") && posted.contains("a@b.example") && posted.contains("\"template\":\"form\""))
    }
}
