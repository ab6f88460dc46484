/*
 * Fixed sample content for the podcast detail page: one highlight and five episodes, joined into
 * one list with the highlight first. Each image URL comes from MockDataUtil using the item's id.
 * Object properties initialize from top to bottom, so the combined list must stay declared after
 * the two values it joins. If it were moved above them, it would capture null entries.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import nl.garnolin.mcdpg.amalia.destination.common.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

internal object DetailMockData {
    /**
     * One key feeds both image URLs. The isBackground flag is what makes the author image differ
     * from the cover image.
     */
    private const val detailHighlightId =
        "Kroongetuigen"
    val detailHighlight = DetailHighlight(
        superTitle = "Podcast",
        title = "De Kroongetuigen",
        description = "De Kroongetuigen is een documentairereeks over waargebeurde verhalen. Iedere aflevering belicht een spraakmakend misdaaddossier uit de moderne Vlaamse geschiedenis op basis van getuigenverklaringen van de toenmalige speurders en betrokkenen.",
        imageUrl = MockDataUtil.getMockImageUrl(detailHighlightId),
        authorImageUrl = MockDataUtil.getMockImageUrl(detailHighlightId, isBackground = true),
    )

    /**
     * Only the first description is long, which exercises text overflow. Entries 2 to 5 share the
     * same title and description and differ only by their id and image.
     */
    val detailEpisodes: List<DetailEpisode> = listOf(
        createMockDetailEpisode(
            1,
            "Tranen van Geluk",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee. Also, this description is really long. Do you like it? I wrote this long text myself, so I could test text overflow. Now my fingers are sore from typing such a long text.",
        ),
        createMockDetailEpisode(
            2,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            3,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            4,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
        createMockDetailEpisode(
            5,
            "Slikken, roken en snuiven",
            "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee",
        ),
    )

    /**
     * Only the id, title and description vary between episodes. Subtitle, footer and isPremium are
     * the same for every mock episode. For example, mockId 3 gives id "detailepisode_3", and that
     * id is the key for its image URL.
     */
    private fun createMockDetailEpisode(
        mockId: Int,
        title: String,
        description: String,
    ): DetailEpisode {
        val id = "detailepisode_$mockId"
        return DetailEpisode(
            id = id,
            title = title,
            subtitle = "Seizoen 2 - Aflevering 10",
            footer = "29 jul. 2021 • 21 min",
            description = description,
            imageUrl = MockDataUtil.getMockImageUrl(id),
            isPremium = false,
        )
    }

    /**
     * The explicit element type lets the episode list be appended, which yields six
     * DetailPageItems with the highlight at index 0.
     */
    val detailPageItems: List<DetailPageItem> = listOf<DetailPageItem>(detailHighlight) + detailEpisodes
}
