// Stand-in for the Piano (cxense) SDK's performance event (io.piano.android.cxense.model), which the
// registry does not serve: the builder that the user-profile SDK calls.
package io.piano.android.cxense.model

data class PerformanceEvent(
    val siteId: String,
    val origin: String,
    val eventType: String,
    val identities: List<UserIdentity>,
    val customParameters: Map<String, String>,
) {
    class Builder(
        private val siteId: String,
        private val origin: String,
        private val eventType: String,
        private val identities: MutableList<UserIdentity>,
    ) {
        private val customParameters = mutableMapOf<String, String>()

        fun addCustomParameter(key: String, value: String) = apply { customParameters[key] = value }

        fun build() = PerformanceEvent(siteId, origin, eventType, identities.toList(), customParameters.toMap())
    }
}
