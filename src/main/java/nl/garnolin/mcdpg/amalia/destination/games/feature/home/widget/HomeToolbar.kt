/*
 * Draws the home screen's centered top bar using the toolbar section of the current theme: an
 * optional tinted logo as the title and, when a handler is passed, a feedback icon button among
 * the actions. The theme data is read once per composition and then shared by the bar colors, the
 * logo and the feedback icon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeToolbar(
    onFeedbackClick: (() -> Unit)?,
) {
    val toolbarThemeData = LocalThemeData.current.toolbar
    // Only the container and action icon colors are overridden here; all other top bar colors keep
    // the Material defaults.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = toolbarThemeData.colors.background,
        actionIconContentColor = toolbarThemeData.colors.icon,
    )

    CenterAlignedTopAppBar(
        title = {
            toolbarThemeData.icons.logo?.let {
                Image(
                    modifier = Modifier.heightIn(max = 45.dp),
                    painter = painterResource(it),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(toolbarThemeData.colors.logo),
                )
            }
        },
        actions = {
            // The feedback button is only shown when a click handler is provided
            if (onFeedbackClick != null) {
                IconButton(
                    onClick = onFeedbackClick,
                    modifier = Modifier.testTag("FeedbackButton"),
                ) {
                    Icon(
                        painter = painterResource(toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon,
                    )
                }
            }
        },
        colors = colors,
    )
}
