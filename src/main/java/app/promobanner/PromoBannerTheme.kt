package app.promobanner

/**
 * Wrapper data class providing all sub-section related theme overrides
 *
 */
data class PromoBannerTheme(
    val accentColor: Int,
    val buttonBgColor: Int,
    val clickableTextColor: Int,
    val isRegion: Boolean
)
