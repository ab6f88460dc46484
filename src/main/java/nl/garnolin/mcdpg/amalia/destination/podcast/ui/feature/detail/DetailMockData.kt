/*
 * Builds a fixed set of preview data for the podcast detail page: one hero item, five episodes
 * made through the shared common helper, and a podcast info value copied from the hero. The hero
 * and the episodes are joined into one list, hero first, which previews hand to an items provider.
 * The object's vals are initialised top to bottom, so detailHighlight and detailEpisodes must stay
 * declared above podcastInfo and detailPageItems, which read them.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo

/**
 * DetailMockData provides fake data for the Detail Page to test UI components.
 */
internal object DetailMockData {

    /**
     * The same key is passed to both image URL calls on the hero, which differ only in the extra
     * true argument.
     */
    private val detailHighlightId = "Kroongetuigen"

    /**
     * contentCount is left null, and the hero carries a call to action text that podcastInfo does
     * not copy.
     */
    val detailHighlight: DetailPageItem.Hero = DetailPageItem.Hero(
        podcastId = "contentId",
        recordId = "seriesId",
        title = "De Kroongetuigen",
        description = "De Kroongetuigen is een documentairereeks over waargebeurde verhalen." +
            " Iedere aflevering belicht een spraakmakend misdaaddossier uit de moderne Vlaamse geschiedenis op basis van getuigenverklaringen van de toenmalige speurders en betrokkenen.",
        imageUrl = MockDataUtil.getMockImageUrl(detailHighlightId),
        backgroundImageUrl = MockDataUtil.getMockImageUrl(detailHighlightId, true),
        callToActionText = "Luisteren",
        contentCount = null
    )

    /**
     * Episode 1 has a much longer description than the rest, giving previews a case with
     * overflowing text; episodes 2 to 5 share title and text and differ only in id.
     */
    private val detailEpisodes = listOf(
        createMockDetailEpisode(
            1,
            "Tranen van Geluk",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. " +
                "Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee." +
                " Also, this description is really long." +
                " Do you like it? I wrote this long text myself, so I could test text overflow." +
                " Now my fingers are sore from typing such a long text."
        ),
        createMockDetailEpisode(
            2,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. " +
                "Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"
        ),
        createMockDetailEpisode(
            3,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. " +
                "Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"
        ),
        createMockDetailEpisode(
            4,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. " +
                "Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"
        ),
        createMockDetailEpisode(
            5,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. " +
                "Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"
        )
    )

    /**
     * Forwards id, title and description unchanged to CommonMockData, so episode construction
     * lives in one shared place.
     */
    private fun createMockDetailEpisode(id: Int, title: String, description: String): PodcastEpisode {
        return CommonMockData.createMockDetailEpisode(id, title, description)
    }

    /**
     * run makes the hero the receiver, so title, description and imageUrl here read the hero's own
     * fields; ids, background image and call to action are not carried over.
     */
    val podcastInfo = detailHighlight.run {
        PodcastInfo(
            title = title,
            description = description,
            imageUrl = imageUrl
        )
    }

    /**
     * Yields six items: the hero at index 0, then the five episodes, each wrapped in
     * DetailPageItem.Episode, in the order of detailEpisodes.
     */
    val detailPageItems = listOf(detailHighlight) +
        detailEpisodes.map { DetailPageItem.Episode(it) }
}

/**
 * Top-level rather than inside DetailMockData, and builds a new ShareInfo with a fixed title and
 * link on each call.
 */
fun getPreviewShareInfo() = DetailPageItem.ShareInfo("De Kroongetuigen", "https://www.podcast-publisher.example")
