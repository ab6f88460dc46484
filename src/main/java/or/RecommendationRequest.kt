package or

/** What the recommendations for an article are asked with; key identifies equal requests (the use case's cache). */
data class RecommendationRequest(
    val articleId: String,
    val section: String?,
    val dpgConsent: String?,
    val consentId: String?,
    val deviceId: String?,
    val sub2: String?,
    val count: Int,
    val platform: String,
) {
    val key: String get() = listOf(articleId, section, consentId, dpgConsent, deviceId, sub2, count, platform).joinToString("|")
}
