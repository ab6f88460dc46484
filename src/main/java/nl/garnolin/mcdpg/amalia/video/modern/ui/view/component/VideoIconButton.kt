package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.video.modern.ui.R

@PreviewLightDark
@Composable
fun PreviewVideoIconButton() {
    VideoIconButton(
        painter = painterResource(id = R.drawable.mcdpg_ic_quality),
        onClick = {}
    )
}

/**
 * A composable that displays a button with an icon.
 *
 * The button is clickable without a visual indication.
 *
 * @param painter [Painter] to draw inside the button.
 * @param onClick Will be called when the user clicks the button.
 * @param modifier Application modifier to be applied to the layout.
 * @param tint Tint to be applied to [painter].
 * @param iconSize Sets the size of the icon.
 * @param contentDescription Text used by accessibility services to describe what this icon represents.
 * This should always be provided unless this is part of a broader group of semantics definitions.
 */
@Composable
fun VideoIconButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = VideoIconButtonDefaults.Tint,
    iconSize: Dp = VideoIconButtonDefaults.IconSize,
    contentDescription: String? = null
) {
    // Remembered so recomposition keeps the same source. With indication null, clicks show no
    // ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable area is always ButtonSize, whatever iconSize is passed, so a smaller icon
    // keeps the same touch area.
    Box(
        modifier = modifier
            .size(VideoIconButtonDefaults.ButtonSize)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // With a null contentDescription, accessibility services get no description for this
        // button.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = tint
        )
    }
}
