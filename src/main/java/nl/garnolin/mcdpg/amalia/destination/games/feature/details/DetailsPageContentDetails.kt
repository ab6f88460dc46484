/*
 * Renders a game's details page as one vertical scrolling list: a header with the title,
 * introduction and a push-subscription control, then an optional sticky tab row for the game's
 * variants, then a horizontal pager that shows each variant's publications. The tab row and the
 * pager receive the same pager state, so both work from one current page. The subscribe,
 * unsubscribe and publication-click callbacks pass straight through to the child composables. The
 * showAsSkeleton flag reaches the title, the introduction and every publication, so the same
 * layout can be drawn as a loading placeholder.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.common.tabs.GamesDestinationTabRow
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details.Ready.PushState
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationSpotlight
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

/**
 * The opt-in is needed because stickyHeader and the pager APIs used below are marked experimental
 * in Compose Foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DetailsPageContentDetails(
    info: GameInformation,
    selectedVariantIndex: Int,
    variantItems: List<GameVariant>,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val material = LocalThemeData.current.material
    // rememberPagerState keeps its state across recompositions, so selectedVariantIndex only sets
    // the first page shown. pageCount is a lambda that reads variantItems.size, so the pager
    // always has exactly one page per variant.
    val variantPagerState = rememberPagerState(
        initialPage = selectedVariantIndex,
        pageCount = { variantItems.size }
    )

    // The page background comes from the theme's material colors, and the content is centred
    // horizontally.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(material.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            GameInfo(
                info = info,
                pushState = pushState,
                onSubscribePush = onSubscribePush,
                onUnsubscribePush = onUnsubscribePush,
                showAsSkeleton = showAsSkeleton
            )
        }
        // The tab row appears only when there are at least two variants. With a single variant the
        // pager shows its one page and no tabs. As a sticky header, the tab row stays pinned at
        // the top while the game header scrolls away.
        if (variantItems.size > 1) {
            stickyHeader {
                GamesDestinationTabRow(
                    variantPagerState,
                    variantItems,
                    { variant -> variant.name }
                )
            }
        }
        item {
            // The pager sits inside a LazyColumn item, so wrapContentHeight lets it take its
            // page's height inside the vertically scrolling list. Top alignment keeps shorter
            // pages flush with the top. Each page index selects the variant at that position in
            // variantItems.
            HorizontalPager(
                state = variantPagerState,
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.Top
            ) { page ->
                val variant = variantItems[page]
                PublicationList(
                    currentVariant = variant,
                    onPublicationClick = onPublicationClick,
                    showAsSkeleton = showAsSkeleton
                )
            }
        }
        item {}
    }
}

/**
 * Draws the top block: a row holding the title and the push control, then the introduction text.
 * Spacers of 20, 15 and 10 dp separate the parts.
 */
@Composable
internal fun GameInfo(
    info: GameInformation,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    showAsSkeleton: Boolean = false
) {
    val stringProvider = LocalStringProvider.current
    val theme = LocalThemeData.current
    val section = theme.section
    Spacer(Modifier.size(20.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Placeholder matching the push button's size so the title stays centered
        if (pushState == PushState.Loading || pushState == PushState.Subscribed || pushState == PushState.Unsubscribed) {
            // In the Disabled state neither this box nor a push control is drawn, so the title is
            // the row's only child.
            Box(Modifier.size(48.dp))
        }
        Text(
            text = info.title,
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .skeleton(
                    showAsSkeleton = showAsSkeleton,
                    modifier = Modifier.height(50.dp).fillMaxWidth(0.5f)
                ),
            textAlign = TextAlign.Center,
            style = section.textStyles.title
        )

        // Chooses the right-hand control from the push state. The spinner's 15dp padding on each
        // side plus its 18dp size gives 15 + 18 + 15 = 48dp, the same width as the placeholder box
        // on the left.
        when (pushState) {
            PushState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.padding(15.dp).size(18.dp),
                    color = theme.push.icons.subscribed.color,
                    strokeWidth = 2.dp
                )
            }
            // When already subscribed, the button calls onUnsubscribePush, so a tap switches the
            // subscription off.
            PushState.Subscribed -> {
                PushIconButton(
                    onClick = onUnsubscribePush,
                    theme = theme.push.icons.subscribed
                )
            }
            // Only the unsubscribed state wraps the button in a coach mark. The coach mark uses
            // the key "subscribe_game_push" and a title and description taken from the string
            // provider. Its style comes from the theme's coach-mark data.
            PushState.Unsubscribed -> {
                val coachMarkStyle = theme.coachMark.toStyle()
                AmaliaCoachMark(
                    AmaliaCoachMarkProperties.Enabled(
                        "subscribe_game_push",
                        AmaliaCoachMarkProperties.Enabled.Text.Enriched(
                            stringProvider.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title),
                            stringProvider.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description)
                        )
                    ),
                    coachMarkStyle
                ) {
                    PushIconButton(
                        onClick = onSubscribePush,
                        theme = theme.push.icons.unsubscribed
                    )
                }
            }
            // Disabled, and any other state, draws nothing on the right-hand side.
            PushState.Disabled -> {}
            else -> {}
        }
    }

    Spacer(Modifier.size(15.dp))
    // The introduction is padded 20dp on each side and uses the section's subtitle style. When
    // shown as a skeleton, it is given a 50dp height.
    Text(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .skeleton(
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.height(50.dp)
            ),
        text = info.introduction,
        textAlign = TextAlign.Center,
        style = section.textStyles.subtitle
    )
    Spacer(Modifier.size(10.dp))
}

@Composable
fun PreviewDetailsPageReadyContent(
    isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {}
}

@Composable
fun PreviewDetailsPageReadyContentSinglePublication(
    isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {}
}

@Composable
fun PreviewDetailsPageReadyContentWithLoadingPush(
    isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {}
}

@Composable
fun PreviewDetailsPageReadyContentWithoutPush(
    isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {}
}

/**
 * Lays out one variant's publications. The first publication appears as a spotlight and the rest
 * as list items. Every tap calls onPublicationClick with that publication's id.
 */
@Composable
internal fun PublicationList(
    currentVariant: GameVariant,
    onPublicationClick: (String) -> Unit,
    showAsSkeleton: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // firstOrNull is null when the variant has no publications, and drop(1) is empty when
        // there is at most one. For three publications A, B and C, A becomes the spotlight and B
        // and C form the list.
        val items = currentVariant.publications.toList()
        val firstPublication = items.firstOrNull()
        val otherPublications = items.drop(1)

        Spacer(Modifier.size(30.dp))
        if (firstPublication != null) {
            // The spotlight's title is shown only when other publications follow it. With one
            // publication, isTitleVisible is false.
            GamePublicationSpotlight(
                publication = firstPublication,
                isTitleVisible = otherPublications.isNotEmpty(),
                onPlayClick = { onPublicationClick(firstPublication.publicationId) },
                showAsSkeleton = showAsSkeleton
            )
            Spacer(Modifier.size(25.dp))
        }
        // The list opens with a divider and a 20dp spacer. Continuing the A, B, C example, the
        // order is spotlight A, divider, B, divider, C.
        if (otherPublications.isNotEmpty()) {
            ListItemDivider()
            Spacer(Modifier.size(20.dp))
            otherPublications.forEach { publication ->
                GamePublicationListItem(
                    publication = publication,
                    onClick = { onPublicationClick(publication.publicationId) },
                    showAsSkeleton = showAsSkeleton
                )
                // A divider goes between list items but not after the last one.
                if (publication != otherPublications.last()) {
                    ListItemDivider()
                }
            }
        } else {
            // With zero or one publication, a fixed 300dp spacer takes the place of the list. For
            // an empty variant the page is then only the 30dp and 300dp spacers.
            Spacer(Modifier.size(300.dp))
        }
    }
}

/**
 * Shared by the subscribed and unsubscribed states. The icon is a vector resource taken from the
 * given theme entry and tinted with that entry's color at 18dp. It has no content description. The
 * test tag lets UI tests find the button in both states.
 */
@Composable
private fun PushIconButton(
    onClick: () -> Unit,
    theme: PushThemeData.Icon
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("PushIconButton")
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(theme.icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = theme.color
        )
    }
}
