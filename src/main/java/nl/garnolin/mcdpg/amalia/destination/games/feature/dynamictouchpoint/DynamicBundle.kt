/*
 * Draws a dynamic bundle as a full-width card: an optional tinted logo, title, subtitle, the
 * bundle's game rows, a divider and an all-games button. Colours, text styles and button styling
 * all come from the dynamicBundle section of the current theme, so this code sets only layout and
 * spacing. Game taps arrive as events built by DynamicBundleGameListItems, and the button calls
 * onAllGamesClick with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The caller's modifier comes before background and width, so any padding passed in sits outside
 * the coloured area.
 */
@Composable
internal fun DynamicBundle(
    dynamicBundle: DynamicTouchPoint.DynamicBundle,
    onGameClick: (DynamicBundleGameClickEvent) -> Unit,
    onAllGamesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalThemeData.current.dynamicBundle
    Column(
        modifier = modifier
            .background(theme.colors.background)
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // With no theme logo, both the logo and its 15dp gap are skipped, and the title sits right
        // under the 20dp top spacer. The logo has no content description and is tinted with the
        // theme's logo colour.
        theme.logo?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .defaultMinSize(minHeight = 25.dp)
                    .padding(horizontal = 20.dp),
                colorFilter = ColorFilter.tint(color = theme.colors.logo)
            )
            Spacer(modifier = Modifier.height(15.dp))
        }

        Text(
            text = dynamicBundle.title,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = theme.textStyles.title
        )

        Spacer(modifier = Modifier.height(5.dp))

        Text(
            text = dynamicBundle.subtitle,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = theme.textStyles.subtitle
        )

        Spacer(modifier = Modifier.height(7.dp))

        // All game rows are composed at once inside this Column, with no lazy list, between two
        // 7dp spacers.
        DynamicBundleGameListItems(
            dynamicBundle = dynamicBundle,
            themeData = theme.gameItem,
            onGameClick = onGameClick
        )

        Spacer(modifier = Modifier.height(7.dp))

        Divider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 0.5.dp,
            color = theme.colors.divider
        )

        // The 15dp top padding gives the gap after the divider, and the 20dp side padding narrows
        // the full-width button.
        TextCtaButton(
            text = provideString(key = StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta),
            buttonThemeData = theme.buttonThemeData,
            onClick = onAllGamesClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 15.dp)
        )

        // This matches the 20dp top spacer, so the card has equal space above and below.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
