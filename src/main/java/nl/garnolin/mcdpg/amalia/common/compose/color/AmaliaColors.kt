/*
 * Holds a fixed palette of named Compose colors shared by the library's UI. Each literal goes to
 * Color(Long), which reads it as 0xAARRGGBB, so the leading FF byte makes every entry fully opaque
 * except Transparent.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

/**
 * The suppression is needed because every entry is written as a raw hex literal.
 */
@Suppress("MagicNumber")
public object AmaliaColors {
    public val GrayExtraDark: Color = Color(0xFF666666)
    public val GrayDark: Color = Color(0xFF999999)
    public val PhilippineSilver: Color = Color(0xFFB3B3B3)
    public val GrayLight: Color = Color(0xFFE5E5E5)
    public val WildSand: Color = Color(0xFFF5F5F5)
    public val White: Color = Color(0xFFFFFFFF)
    public val Black: Color = Color(0xFF000000)
    public val BlackPearl: Color = Color(0xFF18191A)
    public val BlackRussian: Color = Color(0xFF232426)
    public val Vulcan: Color = Color(0xFF3A3B3D)
    public val Red: Color = Color(0xFFD10A10)
    /**
     * Lowercase hex digits give the same value as uppercase ones.
     */
    public val RaisinBlack: Color = Color(0xff202020)
    public val Nero: Color = Color(0xff292929)
    public val MineShaft: Color = Color(0xff262626)
    public val OxfordBlue: Color = Color(0xff021E4A)
    public val DarkLemonLime: Color = Color(0xff7ABA1E)
    public val LeafGreen: Color = Color(0xFF007A00)
    public val KellyGreen: Color = Color(0xFF46B20F)
    public val ZiggoOrange: Color = Color(0xFFEF7808)
    public val AuthYellow: Color = Color(0xFFFED80A)
    /**
     * Its alpha byte is zero, so nothing shows whatever the color bytes are.
     */
    public val Transparent: Color = Color(0x00000000)
}
