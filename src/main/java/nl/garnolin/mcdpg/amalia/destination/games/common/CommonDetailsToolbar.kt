/*
 * Draws a centered Material 3 top app bar for detail screens, taking every color, icon and text
 * style from the given ToolbarThemeData. The back button is always shown and calls onBack, while
 * the title and the feedback button appear only when their nullable arguments are non-null. Both
 * buttons carry fixed test tags so UI tests can find them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * The opt-in is needed because CenterAlignedTopAppBar and TopAppBarDefaults are marked
 * experimental in Material 3. Callers pass null for onFeedbackClick to leave the actions slot
 * empty.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun CommonDetailsToolbar(
    toolbarThemeData: ToolbarThemeData,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
    title: String? = null
) {
    // The navigation and action icons share the theme's icon color, so the back and feedback icons
    // always match. Colors not passed here keep the Material defaults.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = toolbarThemeData.colors.background,
        navigationIconContentColor = toolbarThemeData.colors.icon,
        actionIconContentColor = toolbarThemeData.colors.icon
    )

    CenterAlignedTopAppBar(
        title = {
            title?.let {
                // A null title leaves the title slot empty instead of drawing blank text.
                Text(
                    text = it,
                    style = toolbarThemeData.textStyles.title
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBack,
                modifier = Modifier.testTag("BackButton")
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = toolbarThemeData.icons.navigation),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back)
                )
            }
        },
        actions = {
            onFeedbackClick?.let {
                IconButton(
                    onClick = it,
                    modifier = Modifier.testTag("FeedbackButton")
                ) {
                    // The tint is set here explicitly and also through actionIconContentColor, and
                    // both use the same theme color.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = toolbarThemeData.icons.feedback),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = toolbarThemeData.colors.icon
                    )
                }
            }
        },
        colors = colors
    )
}
