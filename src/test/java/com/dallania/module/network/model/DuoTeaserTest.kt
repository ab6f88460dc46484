package com.dallania.module.network.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DuoTeaserTest {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun teasersOfADuoBlockAreMappedFromItsJsonWithOneBasedPositions() {
        val json = """{"type":"duo","articleList":[
            {"id":"a1","title":"First","trackingInfo":{"list":"news","brandSource":"paper"},
             "trackingEvents":[{"event":"teaser_click","value":{"reco_id":"r7"}}]},
            {"id":"a2","title":"Second"}]}"""
        val block = moshi.adapter(DuoTeaser::class.java).fromJson(json)!!

        val infos = block.teaserInfos(componentIndex = 2)

        assertEquals(listOf("a1", "a2"), infos.map { it.articleID })
        assertEquals(TeaserInfo(title = "First", trackingObject = "news", position = "3",
            positionInCluster = "1", articleID = "a1", recoId = "r7", brandSource = "paper"), infos[0])
        assertEquals("2", infos[1].positionInCluster)
        assertNull(infos[1].recoId)
    }
}
