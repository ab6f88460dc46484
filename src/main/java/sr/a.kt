package sr

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import qr.c_2
import qr.o_2

/**
 * Balloon's Balloon.Builder under obfuscated member names: f1 = setPreferenceName,
 * V0 = setArrowPositionRules, X0 = setBalloonAnimation, b1 = setMarginHorizontal,
 * a = setBackgroundColor.
 */
class e_2(val builder: Balloon.Builder) {
    fun f1(value: String) { builder.setPreferenceName(value) }
    fun V0(value: c_2) { builder.setArrowPositionRules(value) }
    fun X0(value: o_2) { builder.setBalloonAnimation(value) }
    fun b1(value: Int) { builder.setMarginHorizontal(value) }
    fun a(value: Color) { builder.setBackgroundColor(value) }
}

/** Balloon-compose's rememberBalloonBuilder under its obfuscated name. */
@Composable
fun a(block: e_2.() -> Unit): e_2 = e_2(rememberBalloonBuilder { e_2(this).block() })

/** Balloon-compose's Balloon composable under its obfuscated name. */
@Composable
fun a(
    builder: e_2,
    onComposedAnchor: () -> Unit,
    onBalloonWindowInitialized: (f_2) -> Unit,
    balloonContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = Balloon(
    builder = builder.builder,
    onComposedAnchor = onComposedAnchor,
    onBalloonWindowInitialized = { onBalloonWindowInitialized(f_2(it)) },
    balloonContent = balloonContent,
    content = { content() },
)
