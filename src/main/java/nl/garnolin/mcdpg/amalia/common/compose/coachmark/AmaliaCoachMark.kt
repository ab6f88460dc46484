package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import sr.a
import sr.f_2

/**
 * Prefix joined to every coach mark key given to the builder; changing it changes every resulting
 * key.
 */
private const val KEY_PREFIX = "coach_mark_"

/**
 * CoachMark as a composable. When the properties are disabled
 * the [anchorContent] will be drawn without a CoachMark.
 *
 * CoachMark is by default aligned at the Bottom of the anchor. This can be changed via the [alignment] parameter.
 *
 * @param properties CoachMark properties to configure if a coach mark is to be shown or not, the displayed text and to is to be labeled with a key.
 * @param style Style to draw the coach mark with.
 * @param alignment Position of the coach mark in relation to the [anchorContent].
 * @param anchorContent Composable that will be wrapped with a CoachMark.
 */
@Suppress("FunctionNaming")
@Composable
fun AmaliaCoachMark(
    properties: AmaliaCoachMarkProperties,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment = AmaliaCoachMarkAlignment.Bottom,
    anchorContent: @Composable () -> Unit,
) {
    // A disabled coach mark draws only the anchor and creates no balloon or visibility state.
    when (properties) {
        is AmaliaCoachMarkProperties.Disabled -> anchorContent()

        is AmaliaCoachMarkProperties.Enabled -> {
            CoachMarkContent(
                enabled = properties,
                style = style,
                alignment = alignment,
                anchorContent = anchorContent,
            )
        }
    }
}

@Composable
private fun CoachMarkContent(
    enabled: AmaliaCoachMarkProperties.Enabled,
    style: AmaliaCoachMarkStyle,
    alignment: AmaliaCoachMarkAlignment,
    anchorContent: @Composable () -> Unit,
) {
    // Balloon builder keyed with the coach mark key, anchored arrow, overshoot animation and the style's background
    val builder = a {
        // For a key "player" the builder receives "coach_mark_player".
        f1(KEY_PREFIX + enabled.key)
        V0(ArrowPositionRules.ALIGN_ANCHOR)
        X0(BalloonAnimation.OVERSHOOT)
        b1(50)
        a(style.colors.background)
    }

    // Starts hidden; only the anchor composition callback sets it to true, and only the close
    // button sets it back to false.
    var isVisible: Boolean by remember { mutableStateOf(false) }
    // Stays null until the balloon window is initialized; until then the effect below does
    // nothing.
    var balloonWindow: f_2? by remember { mutableStateOf(null) }

    // Shows or dismisses the balloon whenever the visibility or the balloon window changes
    LaunchedEffect(isVisible, balloonWindow) {
        // Keyed on both values so the balloon is shown once the anchor is composed and the window
        // exists, whichever happens last.
        balloonWindow?.run {
            if (isVisible) {
                show(alignment)
            } else {
                dismiss()
            }
        }
    }

    a(
        builder = builder,
        onComposedAnchor = { isVisible = true },
        onBalloonWindowInitialized = { balloonWindow = it },
        balloonContent = {
            val iconSize = 20
            Box(
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .wrapContentSize(),
            ) {
                // End padding is wider than start padding so the text keeps clear of the close
                // button at the top end.
                Text(
                    text = enabled.text.toAnnotatedString(),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(vertical = 15.dp)
                        .padding(start = 20.dp)
                        .padding(end = 30.dp),
                    textAlign = TextAlign.Start,
                    style = style.textStyles.text,
                )

                // Closing only clears the flag; the effect above then dismisses the window.
                IconButton(
                    onClick = { isVisible = false },
                    Modifier.align(Alignment.TopEnd),
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_close),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                        modifier = Modifier.size(iconSize.dp),
                        tint = style.colors.icon,
                    )
                }
            }
        },
        content = { anchorContent() },
    )
}

// Shows the balloon on the side of the anchor that matches the alignment
private fun f_2.show(alignment: AmaliaCoachMarkAlignment) {
    when (alignment) {
        AmaliaCoachMarkAlignment.Top -> d()
        AmaliaCoachMarkAlignment.Bottom -> a()
        AmaliaCoachMarkAlignment.Start -> c()
        AmaliaCoachMarkAlignment.End -> b()
    }
}

private fun AmaliaCoachMarkProperties.Enabled.Text.toAnnotatedString(): AnnotatedString {
    return when (this) {
        is AmaliaCoachMarkProperties.Enabled.Text.Simple -> {
            AnnotatedString(text = text)
        }

        is AmaliaCoachMarkProperties.Enabled.Text.Enriched -> {
            // Title "New" and description "Try it" become "New Try it" with only "New" in bold; an
            // empty title leaves a leading space.
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(title)
                }
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append(description)
                }
            }
        }
    }
}
