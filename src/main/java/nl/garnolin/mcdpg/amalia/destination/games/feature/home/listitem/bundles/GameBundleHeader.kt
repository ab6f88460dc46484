/*
 * Draws the header row above a game bundle in a lazy home list: a title, an optional subtitle and,
 * when a click handler is given, a trailing "see all" label with an arrow icon. Styles and
 * dimensions come from the current theme data, and the skeleton effect covers only the title
 * column. gameBundleHeaderItem adds the header to a lazy list as a single item, and the preview
 * shows it with and without the handler.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData

@Composable
private fun GameBundleHeader(title: String, subtitle: String, onMoreItemsClick: (() -> Unit)?, showAsSkeleton: Boolean) {
    val section: SectionThemeData = LocalThemeData.current.section
    val dimensions: HomeShortBundlesDimensionsThemeData = LocalThemeData.current.homeGameBundles.dimensions

    // The row's width is a theme-given fraction of the available width, and its horizontal padding
    // also comes from the theme. The top (20dp) and bottom (10dp) gaps are fixed. SpaceBetween
    // pushes the "see all" label to the row's end.
    Row(
        modifier = Modifier
            .fillMaxWidth(dimensions.widthFraction)
            .padding(horizontal = dimensions.horizontalPaddingDp.dp)
            .padding(
                top = 20.dp,
            )
            .padding(
                bottom = 10.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column only the width left after the label is measured, so a long
        // subtitle wraps instead of pushing the label out of the row. The skeleton is applied here
        // only, so the label is never masked.
        Column(
            modifier = Modifier
                .weight(
                    1f,
                )
                .skeleton(
                    showAsSkeleton = showAsSkeleton,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = section.textStyles.title,
            )

            // An empty subtitle draws no second Text, so no blank line is left below the title.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = section.textStyles.subtitle,
                )
            }
        }

        // A null handler hides the label entirely; there is no disabled state.
        onMoreItemsClick?.let {
            val moreTextButton = section.textStyles.moreTextButton

            // Builds the localized label followed by the arrow icon at 30sp, tinted with the
            // label's own text color.
            val inlineContent = InlineIconTextFactory.create(
                provideString(StringKey.Destination.Game.SeeAllBundle),
                Icons.Filled.KeyboardArrowRight,
                moreTextButton.color,
                30.sp,
                false,
            )

            // Because padding comes after clickable, the 10dp start gap is part of the tap area.
            // The test tag lets UI tests find the label.
            Text(
                modifier = Modifier
                    .testTag("ShortBundleHeaderMoreItemsButton")
                    .clickable(
                        onClick = it,
                    )
                    .padding(
                        start = 10.dp,
                    ),
                text = inlineContent.text,
                style = moreTextButton,
                inlineContent = inlineContent.inlineContent,
            )
        }
    }
}

@Preview
@Suppress("PreviewMultipleParameters", "ModifierNotUsed")
@Composable
fun PreviewGameBundleHeader(
    containsMoreItemsClick: Boolean,
) {
    PreviewRoot {
        GameBundleHeader(
            title = "Title",
            subtitle = "Subtitle very very very very long, what would happen then?",
            onMoreItemsClick = if (containsMoreItemsClick) {
                {}
            } else {
                null
            },
            showAsSkeleton = false,
        )
    }
}

/**
 * Adds exactly one item, with no key or content type, and passes every argument through unchanged.
 */
internal fun LazyListScope.gameBundleHeaderItem(title: String, subtitle: String, onMoreItemsClick: (() -> Unit)?, showAsSkeleton: Boolean) {
    item {
        GameBundleHeader(
            title = title,
            subtitle = subtitle,
            onMoreItemsClick = onMoreItemsClick,
            showAsSkeleton = showAsSkeleton,
        )
    }
}
