// Stand-in for the Piano (cxense) Android SDK, io.piano.android.cxense, which the registry does not
// serve: the members that the user-profile SDK calls. It keeps its settings and the pushed events in
// memory, finds no segments and answers persisted queries with an error, since no Piano service is
// reachable here.
package io.piano.android.cxense

import io.piano.android.cxense.model.PerformanceEvent
import io.piano.android.cxense.model.UserIdentity
import java.util.UUID

class CxenseSdk private constructor() {
    val configuration: CxenseConfiguration = CxenseConfiguration()

    var defaultUserId: String? = UUID.randomUUID().toString()

    val userId: String
        get() = defaultUserId ?: ""

    val pushedEvents: MutableList<PerformanceEvent> = mutableListOf()

    fun pushEvents(vararg events: PerformanceEvent) {
        pushedEvents += events
    }

    fun getUserSegmentIds(
        identities: List<UserIdentity>,
        siteGroupIds: List<String>,
        callback: LoadCallback<List<String>>,
    ) {
        callback.onSuccess(emptyList())
    }

    fun <T : Any> executePersistedQuery(
        url: String,
        persistentQueryId: String,
        data: Any?,
        callback: LoadCallback<T>,
    ) {
        callback.onError(IllegalStateException("No Piano service: $url $persistentQueryId"))
    }

    companion object {
        private val sdk by lazy { CxenseSdk() }

        @JvmStatic
        fun getInstance(): CxenseSdk = sdk
    }
}

class CxenseConfiguration {
    val consentSettings: ConsentSettings = ConsentSettings()
}

class ConsentSettings {
    var isConsentRequired: Boolean = false
        private set
    var isPvAllowed: Boolean = false
        private set
    var isSegmentAllowed: Boolean = false
        private set
    var isAdAllowed: Boolean = false
        private set
    var isRecsAllowed: Boolean = false
        private set

    fun consentRequired(required: Boolean) = apply { isConsentRequired = required }

    fun pvAllowed(allowed: Boolean) = apply { isPvAllowed = allowed }

    fun segmentAllowed(allowed: Boolean) = apply { isSegmentAllowed = allowed }

    fun adAllowed(allowed: Boolean) = apply { isAdAllowed = allowed }

    fun recsAllowed(allowed: Boolean) = apply { isRecsAllowed = allowed }
}

interface LoadCallback<T> {
    fun onSuccess(data: T)

    fun onError(throwable: Throwable)
}
