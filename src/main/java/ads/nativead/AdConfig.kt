package ads.nativead

/**
 * The settings of one Xandr ad slot that its keyword processors read: the targeting key-values, the
 * device targeting key-values, the keys let through (null lets every key through) and the keys whose
 * comma-joined values go to the request one by one.
 */
data class AdConfig(
    val targetingParams: Map<String, String> = emptyMap(),
    val deviceTargetingParams: Map<String, String> = emptyMap(),
    val allowedKeys: Set<String>? = null,
    val multiValueKeys: Set<String> = emptySet(),
)
