package identity

import java.util.concurrent.ConcurrentHashMap

/** The ids that other SDKs hand to the app (such as the user-profile SDK's "dmoi"), by name. */
object ExternalIdStore {

    private val ids = ConcurrentHashMap<String, String>()

    fun put(name: String, id: String) {
        ids[name] = id
    }
}
