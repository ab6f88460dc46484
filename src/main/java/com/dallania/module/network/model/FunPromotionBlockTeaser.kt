/*
 * Models a promotion block with an optional url and a puzzle list read from the JSON key gameList,
 * and maps each puzzle to a TeaserInfo recording its page position.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Puzzle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.TeaserProvider
import common.TeaserType

@JsonClass(generateAdapter = true)
internal data class FunPromotionBlockTeaser(
    val url: String? = null,
    @Json(name = "gameList") val puzzles: List<Puzzle>?
) : TeaserBlock(TeaserType.FUN_PROMOTION_BLOCK), TeaserProvider {

    override fun teaserInfos(componentIndex: Int): List<TeaserInfo> {
        // Positions are one-based, so componentIndex 0 with the second puzzle gives
        // componentPosition "1" and elementPosition "2"; a null list yields an empty result.
        return puzzles?.mapIndexed { index, puzzle ->
            TeaserInfo(
                blockId = TeaserInfo.blockIdFor(puzzle),
                blockType = type.value,
                componentPosition = (componentIndex + 1).toString(),
                modulePosition = puzzle.position?.toString(),
                elementPosition = (index + 1).toString(),
                label = null
            )
        }.orEmpty()
    }

}
