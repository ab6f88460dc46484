/*
 * Maps podcast screen actions onto PodcastDestinationInteractionTracking calls. Most methods pass
 * their arguments straight through. The teaser click methods all go through onItemClick, which
 * picks a content type and list prefix and builds the list name from the section title or index.
 * Two onPageLoad overloads let callers pass either page metadata or a path and title they have
 * already resolved.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastMetaData

internal class PodcastDestinationInteractionTrackingReducer(
    private val interactionTracker: PodcastDestinationInteractionTracking
) {

    /**
     * Takes the path from pageNavPath and the title from the metadata's title.
     */
    fun onPageLoad(metaData: AmaliaPodcastMetaData) {
        interactionTracker.onScreenInfo(
            path = metaData.pageNavPath,
            title = metaData.title,
        )
    }

    fun onPageLoad(path: String, title: String) {
        interactionTracker.onScreenInfo(
            path = path,
            title = title,
        )
    }

    fun onBookmarkChanged(contentId: String, added: Boolean) {
        interactionTracker.onBookmarkChanged(contentId = contentId, added = added)
    }

    fun onFavouriteClick(contentId: String, added: Boolean) {
        interactionTracker.onFavouritesChanged(contentId = contentId, added = added)
    }

    /**
     * A play action is reported as an item teaser in a swimlane list with its call to action.
     * trackEpisodeClick reports the same item as a plain list click with no call to action.
     */
    fun trackEpisodePlay(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
        callToAction: String,
    ) {
        onItemClick(
            id = id,
            itemIndex = itemIndex,
            sectionIndex = sectionIndex,
            sectionTitle = sectionTitle,
            teaserType = TeaserType.item,
            listPrefix = TeaserListType.swimlane,
            callToAction = callToAction,
        )
    }

    fun trackEpisodeClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
    ) {
        onItemClick(
            id = id,
            itemIndex = itemIndex,
            sectionIndex = sectionIndex,
            sectionTitle = sectionTitle,
            teaserType = TeaserType.item,
            listPrefix = TeaserListType.list,
            callToAction = null,
        )
    }

    /**
     * Albums and highlights are both reported as series teasers. They differ only in the list
     * prefix: list for albums, swimlane for highlights.
     */
    fun onPodcastAlbumClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
    ) {
        onItemClick(
            id = id,
            itemIndex = itemIndex,
            sectionIndex = sectionIndex,
            sectionTitle = sectionTitle,
            teaserType = TeaserType.series,
            listPrefix = TeaserListType.list,
            callToAction = null,
        )
    }

    fun onPodcastHighlightClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
    ) {
        onItemClick(
            id = id,
            itemIndex = itemIndex,
            sectionIndex = sectionIndex,
            sectionTitle = sectionTitle,
            teaserType = TeaserType.series,
            listPrefix = TeaserListType.swimlane,
            callToAction = null,
        )
    }

    fun onCallToActionClick(name: String, type: String, contentId: String) {
        interactionTracker.onCallToActionClick(
            name = name,
            type = type,
            contentId = contentId,
        )
    }

    fun onContinueListeningItemRemove(contentId: String) {
        interactionTracker.onContinueListeningRemove(
            contentId = contentId
        )
    }

    fun onTextExpand(contentId: String) {
        interactionTracker.onTextExpand(
            contentId = contentId
        )
    }

    /**
     * Builds the list name as prefix plus title. For example, swimlane prefix with title "Top
     * Picks" gives "audio-series-swimlane_top-picks". With a null title and sectionIndex 2 it
     * gives "audio-list_2", using the raw zero-based index, while the tracker adds one to the
     * positions.
     */
    private fun onItemClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
        listPrefix: String,
        teaserType: String,
        callToAction: String? = null,
    ) {
        interactionTracker.onTeaserClicked(
            contentId = id,
            indexItemInList = itemIndex,
            list = getTeaserListTitle(sectionTitle, sectionIndex).let { title -> "$listPrefix$title" },
            indexListInPage = sectionIndex,
            type = teaserType,
            callToAction = callToAction,
        )
    }

    // Lowercased, dash-separated section title, or the section index when there is no title
    private fun getTeaserListTitle(sectionTitle: String?, sectionIndex: Int): Any {
        // Only spaces become dashes, and other characters stay as they are. The return type is Any
        // so the Int fallback can go into the caller's string template unchanged.
        return sectionTitle?.lowercase()?.replace(" ", "-") ?: sectionIndex
    }

    //region teaser tracking types
    object TeaserType {
        const val item = "audio-item"
        const val series = "audio-series"
    }

    object TeaserListType {
        /**
         * Each prefix ends in an underscore, which separates it from the section title or index
         * appended after it.
         */
        const val swimlane = "audio-series-swimlane_"
        const val list = "audio-list_"
    }
    //endregion
}
