/*
 * Decodes a section JSON with the app's Moshi instance and checks that teaser blocks become typed
 * objects, chosen by their "type" field. It also checks that navigation entries are read and that
 * a duo block derives tracking data for each of its teasers.
 */
package com.dallania.module.network.model

import api.RetrofitFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SectionResponseTest {

    @Test
    fun aSectionsTeaserBlocksAreReadByTypeAndReportTheirTeasers() {
        // The "someFutureBlock" entry has an unknown type; the block list below shows it is left
        // out, not a parse failure.
        val json = """{"mainContent":[
            {"type":"uno","article":{"id":"u1","title":"Lead"}},
            {"type":"someFutureBlock","items":[1,2]},
            {"type":"duo","articleList":[
              {"id":"a1","title":"First","trackingInfo":{"list":"news","brandSource":"paper"},
               "trackingEvents":[{"event":"teaser_click","value":{"reco_id":"r7"}}]},
              {"id":"a2","title":"Second"}]}],
            "navigations":[{"title":"Binnenland","url":"binnenland"}]}"""

        val section = RetrofitFactory.moshi.adapter(SectionResponse::class.java).fromJson(json)!!

        val blocks = section.sectionContentOrEmpty
        assertEquals(listOf(UnoTeaser::class.java, DuoTeaser::class.java), blocks.map { it.javaClass })
        assertEquals("u1", (blocks[0] as UnoTeaser).safeArticle.id)
        assertEquals(listOf("Binnenland"), section.navigationOrEmpty.map { it.title })

        // With componentIndex 1, the first article reports position "2" and positionInCluster "1".
        // Its trackingObject comes from trackingInfo.list, and its recoId comes from the reco_id
        // of its teaser_click event.
        val infos = (blocks[1] as DuoTeaser).teaserInfos(componentIndex = 1)
        assertEquals(TeaserInfo(title = "First", trackingObject = "news", position = "2",
            positionInCluster = "1", articleID = "a1", recoId = "r7", brandSource = "paper"), infos[0])
        assertEquals("2", infos[1].positionInCluster)
        // The second article has no tracking events, so recoId is null, while positionInCluster
        // counts on to "2".
        assertNull(infos[1].recoId)
    }
}
