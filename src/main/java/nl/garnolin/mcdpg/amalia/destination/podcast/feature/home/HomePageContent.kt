/*
 * Builds the podcast home screen as a toolbar above a lazily built, horizontally centred list that
 * takes a fraction of the available width. When no sections are present, skeleton placeholders
 * fill the list. Otherwise each section is preceded by a spacer and adds its own rows. A closing
 * spacer ends the list in both cases. The preview derives the width fraction and column count from
 * a screen size category and supplies mock sections with callbacks that do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.HomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton.HomePageSkeletonContent
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar.TextToolbar

/**
 * Passes every click and remove callback unchanged to each section. The section id comes back to
 * the caller with each click so it can tell which section the item sits in.
 */
@Composable
internal fun HomePageContent(
    sections: List<HomeSectionData>,
    toolbarText: String,
    contentWidthProportion: Float,
    episodeColumnCount: Int,
    onPodcastHighlightClick: (podcastId: String, sectionId: Int) -> Unit,
    onPodcastAlbumClick: (podcastId: String, sectionId: Int) -> Unit,
    onEpisodeClick: (podcastId: String, sectionId: Int) -> Unit,
    onContinueListeningItemClick: (episodeId: String, sectionId: Int) -> Unit,
    onContinueListeningItemRemove: (episodeId: String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Centring matters when contentWidthProportion is below 1, because the narrower list then sits
    // in the middle under the toolbar.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextToolbar(
            backgroundColor = LocalPodcastDestinationColors.current.header,
            text = toolbarText,
            goBackAction = onBack,
        )
        // For example, a proportion of 0.8 inside a 1000dp-wide column gives an 800dp list.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(contentWidthProportion)
                .background(LocalPodcastDestinationColors.current.background),
        ) {
            // An empty list is read as still loading, so a home screen with no sections at all
            // also shows the skeleton.
            if (sections.isEmpty()) {
                // Placeholder rows while the sections are still loading
                HomePageSkeletonContent(episodeColumnCount = episodeColumnCount)
            } else {
                // Three sections get gaps of 10dp, 30dp and 30dp, so the first section sits closer
                // to the toolbar.
                sections.forEachIndexed { index, data ->
                    val sectionSpacing = if (index == 0) 10.dp else 30.dp
                    // The spacer is its own list item, so it scrolls with the sections rather than
                    // staying fixed.
                    item {
                        Spacer(
                            modifier = Modifier.height(sectionSpacing),
                        )
                    }
                    HomeSection(
                        sectionData = data,
                        onPodcastHighlightClick = onPodcastHighlightClick,
                        onPodcastAlbumClick = onPodcastAlbumClick,
                        onEpisodeClick = onEpisodeClick,
                        onContinueListeningItemClick = onContinueListeningItemClick,
                        onContinueListeningItemRemove = onContinueListeningItemRemove,
                        episodeColumnCount = episodeColumnCount,
                    )
                }
            }
            // Added after either branch, so the last row never sits flush against the bottom edge.
            item {
                Spacer(
                    modifier = Modifier.height(22.dp),
                )
            }
        }
    }
}

@Composable
@Suppress("LongMethod")
fun PreviewHomePageContent(screenSize: ScreenSizeCategory) {
    // Every category other than Small counts as a tablet for the width calculation.
    val isTablet = screenSize != ScreenSizeCategory.Small
    val screenSizeDimensionCalculator = ScreenSizeDimensionCalculator()
    val episodeDimensionCalculator = EpisodeDimensionCalculator()
    Preview {
        // The aspect ratio of about two to three gives the preview a portrait shape.
        HomePageContent(
            modifier = Modifier
                .aspectRatio(0.6666667f)
                .width(1000.dp),
            sections = HomeMockData.homeSectionData,
            toolbarText = "Podcast",
            contentWidthProportion = screenSizeDimensionCalculator.getContentWidth(isTablet),
            episodeColumnCount = episodeDimensionCalculator.getColumnCount(screenSize),
            onPodcastHighlightClick = { _, _ -> },
            onPodcastAlbumClick = { _, _ -> },
            onEpisodeClick = { _, _ -> },
            onContinueListeningItemClick = { _, _ -> },
            onContinueListeningItemRemove = { },
            onBack = { },
        )
    }
}
