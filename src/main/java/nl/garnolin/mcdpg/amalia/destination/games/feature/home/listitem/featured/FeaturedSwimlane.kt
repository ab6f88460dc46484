/*
 * Shows a game list as a title above the items that HomeSwimlane lays out, and turns taps on those
 * items into FeaturedGameClickEvent values for the caller. FeaturedSwimlane reads the width
 * fraction, horizontal padding and last-item flag from the homeFeatured theme and shares them
 * between the title and the items, so both are sized and inset alike. The private Item adapts each
 * GameListItem to FeaturedSwimlaneItem. The showAsSkeleton flag is passed unchanged to the title
 * and to every item. Two previews render the swimlane with four items and with one, in each theme
 * the Boolean provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.SampleDataSet
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Renders a single feature swimlane
 */
@Composable
fun FeaturedSwimlane(
    gameList: GameList,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title and each item take their horizontal padding from this one value, and the title
    // uses the same width fraction that HomeSwimlane receives, so the title is sized and inset
    // like the items.
    val themeData = LocalThemeData.current.homeFeatured
    val sectionThemeData = LocalThemeData.current.section

    Column(modifier = modifier) {
        // The title takes its text style from the section theme but its dimensions from the
        // featured theme. The skeleton modifier comes after the three paddings, so it acts on the
        // area inside them.
        Text(
            text = gameList.title,
            modifier =
                Modifier
                    .fillMaxWidth(themeData.dimensions.widthFraction)
                    .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                    .padding(top = 10.dp)
                    .padding(bottom = 5.dp)
                    .skeleton(showAsSkeleton = showAsSkeleton),
            style = sectionThemeData.textStyles.title,
        )
        // With the title's 5dp bottom padding and each item's 5dp top padding, this spacer gives 5
        // + 10 + 5 = 20dp between the title text and the item content.
        Spacer(Modifier.height(10.dp))
        // The event carries the index that HomeSwimlane passes for the item, and it uses the
        // list's tracking slug as swimlaneTitle rather than the visible title. The game id comes
        // from the captured item, so the String that Item passes to this callback goes unused.
        // Both hold the same item.gameId.
        HomeSwimlane(
            items = gameList.items,
            widthFraction = themeData.dimensions.widthFraction,
            isLastItemMaxWidth = themeData.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("FeaturedSwimlane"),
            itemContent = { index, item, itemModifier ->
                Item(
                    item = item,
                    showAsSkeleton = showAsSkeleton,
                    onGameClick = {
                        onGameClick(
                            FeaturedGameClickEvent(
                                gameId = item.gameId,
                                originalIndex = index,
                                swimlaneTitle = gameList.trackingVariables.slug,
                            ),
                        )
                    },
                    modifier =
                        itemModifier
                            .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                            .padding(vertical = 5.dp),
                )
            },
        )
    }
}

/**
 * Turns FeaturedSwimlaneItem's parameterless click into a call that carries this item's gameId.
 * The modifier, with the padding the caller adds, is passed through unchanged.
 */
@Composable
private fun Item(
    item: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    FeaturedSwimlaneItem(
        item = item,
        onItemClick = { onGameClick(item.gameId) },
        modifier = modifier,
        showAsSkeleton = showAsSkeleton,
    )
}

/**
 * Shows four sample games, two with a subtitle and two without. It renders once for each Boolean
 * from BooleanPreviewProvider, used as the dark-theme flag. Taps do nothing and skeleton mode is
 * off.
 */
@Preview
@Composable
internal fun PreviewFeaturedSwimlane(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        FeaturedSwimlane(
            gameList =
                GameList(
                    title = "PreviewFeaturedSwimlane",
                    items =
                        listOf(
                            GameListItem(
                                gameId = SampleDataSet.Games.DragonPrincessOfWhiterun.id,
                                thumbnailImage =
                                    SampleDataSet.Hosts
                                        .getImageUrl(SampleDataSet.Games.DragonPrincessOfWhiterun.thumbnailImage),
                                title = SampleDataSet.Games.DragonPrincessOfWhiterun.title,
                                subTitle = "Top 3 1up Favorieten",
                            ),
                            GameListItem(
                                gameId = SampleDataSet.Games.LegendOfCthulhu.id,
                                thumbnailImage =
                                    SampleDataSet.Hosts.getImageUrl(SampleDataSet.Games.LegendOfCthulhu.thumbnailImage),
                                title = SampleDataSet.Games.LegendOfCthulhu.title,
                            ),
                            GameListItem(
                                gameId = SampleDataSet.Games.Game2048.id,
                                thumbnailImage = SampleDataSet.Hosts.getImageUrl(SampleDataSet.Games.Game2048.thumbnailImage),
                                title = SampleDataSet.Games.Game2048.title,
                                subTitle = "nieuwe spellen",
                            ),
                            GameListItem(
                                gameId = SampleDataSet.Games.DripSteel.id,
                                thumbnailImage = SampleDataSet.Hosts.getImageUrl(SampleDataSet.Games.DripSteel.thumbnailImage),
                                title = SampleDataSet.Games.DripSteel.title,
                            ),
                        ),
                    trackingVariables = SampleDataSet.ListTrackingVariables,
                ),
            showAsSkeleton = false,
            onGameClick = {},
        )
    }
}

/**
 * Uses the same setup with a one-element list, to show how the swimlane lays out a lone item.
 */
@Preview
@Composable
internal fun PreviewFeaturedSwimlaneSingleItem(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        FeaturedSwimlane(
            gameList =
                GameList(
                    title = "PreviewFeaturedSwimlaneSingleItem",
                    items =
                        listOf(
                            GameListItem(
                                gameId = SampleDataSet.Games.DragonPrincessOfWhiterun.id,
                                thumbnailImage =
                                    SampleDataSet.Hosts
                                        .getImageUrl(SampleDataSet.Games.DragonPrincessOfWhiterun.thumbnailImage),
                                title = SampleDataSet.Games.DragonPrincessOfWhiterun.title,
                                subTitle = "Top 3 1up Favorieten",
                            ),
                        ),
                    trackingVariables = SampleDataSet.ListTrackingVariables,
                ),
            showAsSkeleton = false,
            onGameClick = {},
        )
    }
}
