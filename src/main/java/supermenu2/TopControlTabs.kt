/*
 * Builds the top strip of a menu as a centred row of tappable icon-and-label tiles, each passing a
 * tap to a navigation callback supplied by the caller. TopControlTabs picks which tiles appear by
 * asking FeatureFlags whether each switch has the value "enabled", and ControlItem draws each
 * tile. No state is kept here, so the choice is made again on each recomposition.
 */
package supermenu2

import com.pritefen.compose.superMenuTopPanelBgColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.MaterialThemeCompose
import features.FeatureFlags

/**
 * Icon and text are resource ids resolved through painterResource and stringResource, so they must
 * name a drawable and a string.
 */
@Composable
fun ControlItem(
    modifier: Modifier = Modifier,
    icon: Int,
    text: Int,
    onItemClick: () -> Unit,
) {
    // The clickable modifier sits on the whole box, so the full 75dp tile is the tap target, not
    // just the icon.
    Box(
        modifier = modifier
            .size(75.dp)
            .aspectRatio(1f)
            .clickable { onItemClick() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the icon as decorative, leaving the label below as
            // the tile's only text.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            // The label is kept to one ellipsised line so a long translation cannot grow past the
            // fixed tile height.
            Text(
                text = stringResource(id = text),
                modifier = Modifier.padding(top = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 10.sp,
                ),
            )
        }
    }
}

@Composable
fun TopControlTabs(
    navigateToReadLater: () -> Unit,
    navigateToCustomerServiceScreen: () -> Unit,
    navigateToFeedbackScreen: () -> Unit,
    navigateToSettingsScreen: () -> Unit,
) {
    // spacedBy with CenterHorizontally centres the tiles as a group with 10dp gaps; three tiles
    // take 3 × 75 + 2 × 10 = 245dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
            .background(MaterialTheme.colors.superMenuTopPanelBgColor),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The else-if lets customer service take precedence, so at most one of these two tiles
        // shows, and feedback is hidden whenever both flags are on.
        if (FeatureFlags.hasValue("FEATURE_CUSTOMER_SERVICE", "enabled")) {
            ControlItem(
                icon = R.drawable.ic_klantenservice,
                text = R.string.super_menu_customer_service,
                onItemClick = { navigateToCustomerServiceScreen() },
            )
        } else if (FeatureFlags.hasValue("FEATURE_FEEDBACK", "enabled")) {
            ControlItem(
                icon = R.drawable.ic_feedback,
                text = R.string.super_menu_feedback,
                onItemClick = { navigateToFeedbackScreen() },
            )
        }
        // Settings has no flag check, so the row holds between one and three tiles.
        ControlItem(
            icon = R.drawable.ic_settings,
            text = R.string.super_menu_tip_settings,
            onItemClick = { navigateToSettingsScreen() },
        )
        // The read-later tab is only shown when its feature switch is on
        if (FeatureFlags.hasValue("FEATURE_READ_LATER", "enabled")) {
            // Only the label depends on the listen-later flag; the icon and callback stay the
            // same, and that flag matters only when read-later is on.
            val feedbackTextId =
                if (FeatureFlags.hasValue("FEATURE_LISTEN_LATER", "enabled")) {
                    R.string.super_menu_tip_my_list
                } else {
                    R.string.super_menu_tip_read_later
                }
            ControlItem(
                icon = R.drawable.ic_read_later_filled,
                text = feedbackTextId,
                onItemClick = { navigateToReadLater() },
            )
        }
    }
}
