/*
 * Supplies fixed sample data for the current-audio screen: a playing main state, a queue state,
 * and the list of actions. The queue items all come from one builder that varies only the title.
 * Both states use the same speed name as the speed constant.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum

object CurrentAudioMockData {

    /**
     * Copies every CurrentAudioAction entry, in declaration order, into a list.
     */
    val actions = CurrentAudioAction.entries.toList()

    /**
     * Playing at half progress with times, so a single sample draws the filled content.
     */
    val stateMain =
        CurrentAudioSectionState.Main(
            isPlaying = true,
            currentSpeedName = "1x",
            title = "Wateroverlast in Vlaanderen: wat is de situatie in de getroffen gemeenten?",
            shareInfo = null,
            progressFraction = 0.5f,
            progressTime = "0:03",
            totalDuration = "1:00",
            description = AmaliaLoremIpsum.long,
            controls = CurrentAudioControl.entries,
            change = CurrentAudioSectionState.Main.Change.Other,
            typeTag = CurrentAudioTypeTag.Premium,
            showSeekbar = true
        )

    /**
     * The same title as stateMain, so the queue sample and the main sample describe one article.
     */
    val currentItem: MCDPGArticleAudioMetadata =
        createArticleAudioMetadata(title = "Wateroverlast in Vlaanderen: wat is de situatie in de getroffen gemeenten?")


    /**
     * Six entries, but the last three titles are identical, so the list holds only four distinct
     * titles; the truncated titles end in an ellipsis.
     */
    val nextItems: List<MCDPGArticleAudioMetadata> =
        listOf(
            createArticleAudioMetadata(title = "ANWB waarschuwt voor verwachte drukte op de we..."),
            createArticleAudioMetadata(title = "Toen ze Joris (46) op tv voor het Mafs-altaar zag sta..."),
            createArticleAudioMetadata(title = "In laatste dagen van zijn leven zei Def Rhymz tegen familie..."),
            createArticleAudioMetadata(title = "Weer torenhoge boete voor misleiding bij verkoop energ..."),
            createArticleAudioMetadata(title = "Weer torenhoge boete voor misleiding bij verkoop energ..."),
            createArticleAudioMetadata(title = "Weer torenhoge boete voor misleiding bij verkoop energ..."),
        )

    /**
     * Pairs the current item with the upcoming items under the same "1x" speed name used by
     * stateMain.
     */
    val stateQueue =
        CurrentAudioSectionState.Queue(
            currentItem = currentItem,
            nextItems = nextItems,
            currentSpeedName = "1x"
        )

    /**
     * A compile-time constant with the same text as the currentSpeedName used in both sample
     * states.
     */
    const val speed = "1x"


    /**
     * Only the title changes per item; every other field is fixed, and isPremium is always false.
     */
    private fun createArticleAudioMetadata(title: String): MCDPGArticleAudioMetadata {
        return MCDPGArticleAudioMetadata(
            publicationId = "",
            title = title,
            imageUrl = "",
            shareUrl = "",
            isPremium = false,
        )
    }

}
