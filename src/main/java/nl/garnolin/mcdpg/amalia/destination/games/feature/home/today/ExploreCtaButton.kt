/*
 * Draws the explore call-to-action: a 56dp-tall chevron icon button inside a padded box whose
 * width is a theme fraction of the parent. The label is looked up with a fixed key in the current
 * string provider. Text, icon, the caller's theme and the click callback go to IconCtaButton.
 * Three previews render it with the preview primary theme: once plain, and once each with the
 * Started and Completed game states applied through the modifier.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.IconCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * The suppression covers the long width-fraction line in the box modifier below.
 */
@Suppress("MaxLineLength")
@Composable
internal fun ExploreCtaButton(
    primaryThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val data = ExploreCtaButtonData(
        theme = primaryThemeData,
        stringKey = StringKey.Destination.Game.Home.Today.ExploreCta
    )

    // The caller's modifier goes on this outer box, not on the button, so the previews' state
    // modifiers wrap the whole padded area. The button width is the fraction of the parent minus
    // 40dp of padding: a 0.5 fraction in a 400dp parent gives 200dp, which leaves a 160dp button.
    Box(
        modifier = modifier
            .fillMaxWidth(fraction = LocalThemeData.current.homeGameBundles.dimensions.widthFraction)
            .padding(
                horizontal = 20.dp,
                vertical = 30.dp
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        val text = LocalStringProvider.current.getString(stringKey = data.stringKey)
        val icon = ImageVector.vectorResource(id = R.drawable.mcdpg_ic_chevron_right)
        // The tag sits on the inner button so UI tests reach the clickable element. Center
        // alignment overrides the box's CenterStart for this child.
        val buttonModifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .align(Alignment.Center)
                .testTag("ExploreCtaButton")
        IconCtaButton(
            text = text,
            icon = icon,
            theme = data.theme,
            onClick = onClick,
            modifier = buttonModifier,
            trailingIconPadding = 12.sp
        )
    }
}

@Composable
@Preview
fun PreviewExploreCtaButtonIdle() {
    PreviewRoot(content = { ExploreCtaButton(primaryThemeData = PreviewTheme.current.primaryButton, onClick = {}) })
}

@Composable
@Preview
fun PreviewExploreCtaButtonStarted() {
    PreviewRoot(content = {
        ExploreCtaButton(
            primaryThemeData = PreviewTheme.current.primaryButton,
            onClick = { },
            modifier = Modifier.gameStateBasedCtaButtonState(GameUiState.Started)
        )
    })
}

@Composable
@Preview
fun PreviewExploreCtaButtonCompleted() {
    PreviewRoot(content = {
        ExploreCtaButton(
            primaryThemeData = PreviewTheme.current.primaryButton,
            onClick = { },
            modifier = Modifier.gameStateBasedCtaButtonState(GameUiState.Completed)
        )
    })
}
