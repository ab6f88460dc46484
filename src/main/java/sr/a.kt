package sr

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor

/**
 * balloon-compose's top-level functions under their obfuscated name `a`: rememberBalloonBuilder
 * and the Balloon composable. Their builder block runs on [Builder], Balloon.Builder under the
 * obfuscated member names that the coach mark calls.
 */
@Composable
fun a(block: Builder.() -> Unit): Balloon.Builder = rememberBalloonBuilder { Builder(this).block() }

@Composable
fun a(
    builder: Balloon.Builder,
    onComposedAnchor: () -> Unit,
    onBalloonWindowInitialized: (f_2) -> Unit,
    balloonContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = Balloon(
    builder = builder,
    onComposedAnchor = { onComposedAnchor() },
    onBalloonWindowInitialized = { onBalloonWindowInitialized(f_2(it)) },
    balloonContent = balloonContent,
    content = { content() },
)

/**
 * Balloon.Builder: f1 is setPreferenceName (the balloon shows only setShowTimes times, once by
 * default, per name), V0 setArrowPositionRules, X0 setBalloonAnimation, b1 setMarginHorizontal
 * and a(Color) balloon-compose's setBackgroundColor.
 */
class Builder(private val builder: Balloon.Builder) {
    fun f1(name: String) { builder.setPreferenceName(name) }
    fun V0(rules: ArrowPositionRules) { builder.setArrowPositionRules(rules) }
    fun X0(animation: BalloonAnimation) { builder.setBalloonAnimation(animation) }
    fun b1(margin: Int) { builder.setMarginHorizontal(margin) }
    fun a(color: Color) { builder.setBackgroundColor(color) }
}
