package sr

import com.skydoves.balloon.compose.BalloonWindow

/**
 * Balloon's com.skydoves.balloon.compose.BalloonWindow under its obfuscated name: a() shows the
 * balloon below its anchor, b() at its end, c() at its start, d() above it.
 */
class f_2(private val window: BalloonWindow) {
    fun a() = window.showAlignBottom()
    fun b() = window.showAlignEnd()
    fun c() = window.showAlignStart()
    fun d() = window.showAlignTop()
    fun dismiss() = window.dismiss()
}
