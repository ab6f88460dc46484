/*
 * Draws the game-completed success screen: a full-width box in the theme's success colour, with a
 * confetti burst behind a centred column holding the icon, title, subtitle and an optional close
 * button. The texts and image come from GameCompletedSuccessData, while the colours and typography
 * come from composition locals.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.game.player.gameview.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

/**
 * Sends particles from a point centred horizontally, just above the top edge, in all directions,
 * after a 500 ms delay. The emitter runs for 5 s at 2000 per second, which makes about 10,000
 * particles, drawn at 70% opacity.
 */
@Composable
private fun ConfettiAnimation() {
    KonfettiView(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(0.7f),
        parties = listOf(
            Party(spread = 360, speed = 0f, maxSpeed = 40f, damping = 0.9f, position = Position.Relative(0.5, -0.1), delay = 500, emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(2000)),
        ),
    )
}

@Composable
fun GameCompletedSuccess(
    data: GameCompletedSuccessData,
    modifier: Modifier = Modifier
) {
    val typography = LocalGameContainerTypography.current
    val backgroundColor = LocalGameContainerColors.current.completedSuccessBackground
    // Box draws its children in order, so the column sits on top of the confetti.
    Box(modifier.fillMaxWidth().background(backgroundColor)) {
        ConfettiAnimation()
        Column(modifier = Modifier.padding(30.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The weights 1 and 4 split the spare height so that one fifth lies above the content
            // and four fifths below it, which keeps the texts high and the button low.
            Spacer(modifier = Modifier.weight(1f))
            SuccessImage(imageResource = data.iconImage, backgroundColor = backgroundColor)
            Spacer(Modifier.height(30.dp))
            Text(data.title, style = typography.completedSuccessTitle)
            Spacer(Modifier.height(10.dp))
            Text(data.subtitle, style = typography.completedSuccessSubtitle)

            Spacer(Modifier.weight(4f))
            // The null check smart-casts close, so its fields can be read directly; when close is
            // null, no button is drawn.
            if (data.close != null) {
                SecondaryButton(
                    backgroundColor = backgroundColor,
                    typography.completedSuccessSecondaryButtonText,
                    data.close.closeText,
                    onClick = data.close.onClose,
                )
            }
        }
    }
}

/**
 * Renders the screen with fixed sample texts and a no-op close action, in the theme chosen by
 * isDarkTheme.
 */
@Composable
fun PreviewGameSuccessScreen(isDarkTheme: Boolean) {
    PreviewTheme(isDarkTheme) {
        GameCompletedSuccess(
            GameCompletedSuccessData(
                title = "Gefeliciteerd!",
                subtitle = "Je hebt de puzzel opgelost!",
                iconImage = AmaliaImageResource.Url("https://images.example/imgix/dfa27707-0025-44a2-89e5-249c6851dc6a.png"),
                close = GameCompletedSuccessData.Close("Sluiten", onClose = {})
            )
        )
    }
}
