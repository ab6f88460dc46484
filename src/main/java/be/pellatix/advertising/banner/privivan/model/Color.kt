package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

/** A template colour ("#RRGGBB" or "#AARRGGBB") for the light and the dark theme. */
@Serializable
data class Color(
    val light: String = "#00000000",
    val dark: String = light,
) {
    fun b() = dark
    fun c() = light

    companion object {
        /** No colour: fully transparent. */
        fun defaultColor() = Color()
        fun a() = defaultColor()
    }
}
