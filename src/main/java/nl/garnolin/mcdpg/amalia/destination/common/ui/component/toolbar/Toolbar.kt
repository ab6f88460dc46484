/*
 * Draws a full-width, 64dp-high colored bar whose inner row is split by weights 1:5:1. The
 * centered title slot therefore keeps the same position whether or not the back button is shown.
 * The left cell holds the back button only when enabled and an empty spacer otherwise.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Toolbar with optional back button.
 *
 * @param color color of toolbar
 * @param iconTint back button graphic color
 * @param onBackEnabled whether or not the back button should be shown
 * @param onBack back button click action
 * @param titleContent optional composable slot for rendering custom title content
 */
@Composable
fun Toolbar(
    color: Color,
    iconTint: Color,
    onBackEnabled: Boolean,
    onBack: () -> Unit,
    titleContent: @Composable () -> Unit = {},
) {
    Surface(
        modifier = Modifier.fillMaxWidth().height(64.dp),
        color = color,
    ) {
        // Total weight is 7 in both branches, so on a 350dp-wide bar each side cell gets 50dp and
        // the title cell gets 250dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (onBackEnabled) {
                // The button sits at the start edge of its cell because this Box keeps the default
                // alignment, while the Row centers it vertically.
                Box(
                    modifier = Modifier.weight(1f),
                ) {
                    IconButton(
                        onClick = onBack,
                    ) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                            tint = iconTint,
                        )
                    }
                }
            } else {
                // This spacer has the same weight as the button cell, so hiding back does not
                // shift the title left.
                Spacer(modifier = Modifier.weight(1f))
            }

            Box(
                modifier = Modifier.weight(5f),
                contentAlignment = Alignment.Center,
            ) {
                titleContent()
            }

            // The right spacer mirrors the left cell, so the title is centered on the whole bar.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Preview
@Composable
fun PreviewToolbar() {
    // The preview shows a red bar with the back button enabled and an empty title slot.
    Toolbar(
        color = Color.Red,
        iconTint = Color.White,
        onBackEnabled = true,
        onBack = {},
    ) {
    }
}
