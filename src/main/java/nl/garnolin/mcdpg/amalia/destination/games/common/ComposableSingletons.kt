/*
 * Holds ready-made composable lambdas that render sample content, grouped into one nested object
 * per UI component: a tinted close icon, an ActionDialog with fixed text inside a minimum-size
 * Box, and a CommonGameListItem built from mock playlist data. Each lambda is stored once as a val
 * on an object, so every caller shares the same instance. None of them take parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

@Suppress("ktlint")
internal object ComposableSingletons {

    object ActionDialogKt {
        /**
         * The close description is read from LocalStringProvider each time this lambda composes,
         * so it follows whichever provider is current at that point.
         */
        internal val lambda_1: @Composable (() -> Unit) = @Composable {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.mcdpg_ic_close),
                contentDescription = LocalStringProvider.current.getString(StringKey.Common.ContentDescription.Close),
                tint = AmaliaColors.GrayExtraDark,
            )
        }

        internal val lambda_2: @Composable (() -> Unit) = @Composable {
            // The 250 by 200 dp minimum size gives the dialog room to lay out. Both callbacks are
            // empty, so tapping the button or dismissing the dialog changes nothing.
            Box(
                modifier = Modifier
                    .widthIn(min = 250.dp)
                    .heightIn(min = 200.dp),
            ) {
                ActionDialog(
                    title = "Ben je er klaar voor? \uD83D\uDCB0",
                    message = "Ontdek onze super coole spellen omgeving. Graag betalen ook. Je hebt nooit geen geld." +
                        " No Money!? Hierrrrrr",
                    ctaText = "Betalen",
                    onCtaClick = {},
                    onDismiss = {},
                    ctaIcon = ImageVector.vectorResource(id = R.drawable.mcdpg_paused_circle_icon),
                    isCloseButtonVisible = true,
                )
            }
        }
    }

    object CommonGameListItemKt {
        internal val lambda_1: @Composable (() -> Unit) = @Composable {
            // Uses the first item of the first mock playlist, so first() throws
            // NoSuchElementException if that mock data is empty. Both text styles are plain
            // TextStyle() defaults.
            CommonGameListItem(
                item = GamesDestinationMockData.playlists.first().items.first(),
                themeData = GameItemThemeData(
                    textStyles = GameItemThemeData.TextStyles(
                        title = TextStyle(),
                        subtitle = TextStyle(),
                    ),
                    premiumLabelRes = R.drawable.mcdpg_ic_premium_game,
                ),
                onItemClick = {},
                horizontalPadding = 20.dp,
            )
        }
    }
}
