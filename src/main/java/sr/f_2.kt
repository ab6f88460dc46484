package sr

import com.skydoves.balloon.compose.BalloonWindow

/**
 * balloon-compose's BalloonWindow under its obfuscated name: a, b, c and d show the balloon below,
 * at the end, at the start and on top of the anchor; dismiss hides it.
 */
class f_2(private val window: BalloonWindow) {
    fun a() = window.showAlignBottom()
    fun b() = window.showAlignEnd()
    fun c() = window.showAlignStart()
    fun d() = window.showAlignTop()
    fun dismiss() = window.dismiss()
}
