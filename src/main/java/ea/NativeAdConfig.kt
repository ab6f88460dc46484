package ea

/**
 * How a native ad's texts are cleaned: the text used where the response leaves one empty, and the
 * pattern whose matches become a space.
 */
data class NativeAdConfig(
    val fallbackText: String? = null,
    val regexPattern: String? = null,
)
