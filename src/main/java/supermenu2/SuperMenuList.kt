/*
 * Renders the super menu as one vertical scrolling list, drawing one card for each non-null entry
 * in the screen state. The card is picked by the entry's runtime type. Every navigation action
 * comes in as a callback from the caller, so this composable keeps no state of its own. It only
 * adapts callback shapes where a card reports its arguments differently from what the caller
 * expects.
 */
package supermenu2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import app.supermenu.cards.PodcastCard
import app.supermenu.cards.AccountCard
import app.supermenu.cards.DigitalNewspaperCard
import app.supermenu.cards.FunCard
import app.supermenu.cards.PromotedCard
import app.supermenu.cards.VideoCard
import app.supermenu.news.CompositeMenuCard
import unnamed.RegionCard
import promotion.SuperRowBlock

import be.pellatix.android.news.mobile7sur7.R

import com.dallania.module.network.model.AccountSuperMenu
import com.dallania.module.network.model.CompositeBlockSubItems
import com.dallania.module.network.model.DigitalNewspaperItem
import com.dallania.module.network.model.FunItem
import com.dallania.module.network.model.NewsData
import com.dallania.module.network.model.OneLinerItem
import com.dallania.module.network.model.PlayItem
import com.dallania.module.network.model.PodcastItem
import com.dallania.module.network.model.RegionItem
import com.dallania.module.network.model.SuperMenuBasic
import com.dallania.module.network.model.SuperRowItem

@Composable
fun SuperMenuList(
    uiState: SuperMenuState,
    navigateToUserProfile: () -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToPodcastScreen: () -> Unit,
    navigateToPodcastEpisode: (String, String, Int) -> Unit,
    navigateToFunScreen: () -> Unit,
    navigateToVideoScreen: () -> Unit,
    navigateToSectionsList: (List<CompositeBlockSubItems>) -> Unit,
    navigateToNewsSection: (String, String, Boolean) -> Unit,
    navigateToPromotionBlock: (String, String, Boolean) -> Unit,
    navigateToTheNewsWorld: () -> Unit,
    navigateToTheRegionWorld: () -> Unit,
    navigateToDigitalNewspaper: () -> Unit,
) {
    // Cards sit 12dp apart. The horizontal margin is read from a dimension resource, so it follows
    // whatever value the app defines for the current configuration.
    LazyColumn(
        contentPadding = PaddingValues(bottom = 100.dp, top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.margin_width)),
    ) {
        // A null menu list yields an empty column, and null entries are dropped. For example,
        // [account, null, podcast] renders two cards.
        val superMenuList: List<SuperMenuBasic> = uiState.superMenuData?.filterNotNull() ?: emptyList()

        // The items have no key, so Compose tracks them by position. An entry whose type matches
        // no branch renders nothing, because the when has no else branch.
        items(superMenuList) { itemSuperMenuBasic ->
            when (itemSuperMenuBasic) {
                is AccountSuperMenu -> {
                    // Only the menu entry comes from the list; the name, email and logged-in flag
                    // are read from the shared screen state.
                    AccountCard(
                        itemSuperMenuBasic,
                        uiState.userName,
                        uiState.userEmail,
                        uiState.isUserLoggedIn,
                        navigateToUserProfile,
                        navigateToLoginScreen,
                    )
                }
                is PodcastItem -> {
                    // The episode callback is passed through unchanged, so the card decides the
                    // two strings and the int it reports.
                    PodcastCard(
                        itemSuperMenuBasic,
                        navigateToPodcastScreen,
                        navigateToPodcastEpisode,
                    )
                }
                is FunItem -> {
                    FunCard(
                        itemSuperMenuBasic,
                        navigateToFunScreen,
                    )
                }
                is PlayItem -> {
                    VideoCard(
                        itemSuperMenuBasic,
                        navigateToVideoScreen,
                    )
                }
                is OneLinerItem -> {
                    // The card's tap lambda closes over this entry, so each promoted card reports
                    // its own title, url and new flag.
                    PromotedCard(itemSuperMenuBasic) {
                        // Arguments go as title first, then url. A null title or url becomes an
                        // empty string, so the callback always receives non-null strings.
                        navigateToPromotionBlock(
                            itemSuperMenuBasic.title.orEmpty(),
                            itemSuperMenuBasic.url ?: "",
                            itemSuperMenuBasic.isNew,
                        )
                    }
                }
                is DigitalNewspaperItem -> {
                    DigitalNewspaperCard(
                        data = itemSuperMenuBasic,
                        onTap = navigateToDigitalNewspaper,
                    )
                }
                is NewsData -> {
                    // The card reports a nullable list of sub-items. A null list is ignored
                    // instead of being forwarded to the sections callback.
                    CompositeMenuCard(
                        itemSuperMenuBasic,
                        { it?.let(navigateToSectionsList) },
                        navigateToNewsSection,
                        navigateToTheNewsWorld,
                    )
                }
                is RegionItem -> {
                    // The region card gets only the entry and the region-world action, with no
                    // per-item arguments.
                    RegionCard(itemSuperMenuBasic, navigateToTheRegionWorld)
                }

                is SuperRowItem -> {
                    // The row block reports (uri, title), the promotion callback expects (title, uri)
                    val navigateAction =
                        remember(navigateToPromotionBlock) {
                            { uri: String, title: String, isPaywalled: Boolean ->
                                navigateToPromotionBlock(title, uri, isPaywalled)
                            }
                        }
                    // The remember is keyed on the promotion callback, so the same adapter lambda
                    // survives recompositions until the caller passes a different callback.
                    SuperRowBlock(itemSuperMenuBasic, navigateAction)
                }
            }
        }
    }
}
