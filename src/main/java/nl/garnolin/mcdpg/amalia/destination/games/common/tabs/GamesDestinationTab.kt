/*
 * Draws one tab with a coach mark anchored below it, styled from the current theme data. The
 * isSelected flag chooses between the selected and default tab themes. Only the label's colour and
 * text style depend on that choice; the background comes from the material background colour. A
 * click reports the tab's own index, so a parent can pass one shared callback to every tab.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow

import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkAlignment
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun GamesDestinationTab(
    index: Int,
    title: String,
    coachMarkData: AmaliaCoachMarkProperties,
    isSelected: Boolean,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalThemeData.current.tabs
    val colors = LocalThemeData.current.material.colors
    // For example, when isSelected is false the label uses theme.default.colors.label and
    // theme.default.textStyles.label.
    val currentTheme = if (isSelected) theme.selected else theme.default

    // The coach mark's style comes from the theme, and the tab is the content it wraps and points
    // at.
    AmaliaCoachMark(
        coachMarkData,
        LocalThemeData.current.coachMark.toStyle(),
        AmaliaCoachMarkAlignment.Bottom
    ) {
        // The click lambda is remembered with onClick and index as keys, so it is rebuilt only
        // when one of them changes.
        Tab(
            selected = isSelected,
            onClick = remember(onClick, index) { { onClick(index) } },
            modifier = modifier
                .testTag("VariantTab")
                .background(colors.background),
            text = {
                Text(
                    text = title,
                    color = currentTheme.colors.label,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = currentTheme.textStyles.label
                )
            }
        )
    }
}
