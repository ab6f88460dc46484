package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum

/**
 * Fixed sample values for previews and tests; no field reads live playback data.
 */
object CurrentAudioMockData {

    /**
     * Covers every action so one sample shows each option.
     */
    val actions = CurrentAudioAction.entries.toList()

    /**
     * Mixes loading = true with half progress and times so a single sample draws the spinner and
     * filled content together.
     */
    val stateMain =
        CurrentAudioSectionState.Main(
            loading = true,
            speed = "1x",
            title = "Wateroverlast in Vlaanderen: wat is de situatie in de getroffen gemeenten?",
            imageUrl = null,
            progress = 0.5f,
            timeCurrent = "0:03",
            timeTotal = "1:00",
            subtitle = AmaliaLoremIpsum.long,
            controls = CurrentAudioControl.entries,
            change = CurrentAudioSectionState.Main.Change.Other,
            typeTag = CurrentAudioTypeTag.Premium,
            hasPlaylistItems = true
        )

    val currentItem: MCDPGArticleAudioMetadata =
        createArticleAudioMetadata(title = "Wateroverlast in Vlaanderen: wat is de situatie in de getroffen gemeenten?")


    /**
     * Six entries, three with the same title, so a queue list must handle repeated titles as well
     * as identical empty ids.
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

    val stateQueue =
        CurrentAudioSectionState.Queue(
            current = currentItem,
            items = nextItems,
            speed = "1x"
        )

    const val speed = "1x"


    /**
     * Every item gets the same empty id, URL and image, so anything keyed on id treats all items
     * as one.
     */
    private fun createArticleAudioMetadata(title: String): MCDPGArticleAudioMetadata {
        return MCDPGArticleAudioMetadata(
            articleId = "",
            title = title,
            articleUrl = "",
            imageUrl = "",
            isLive = false,
        )
    }

}
