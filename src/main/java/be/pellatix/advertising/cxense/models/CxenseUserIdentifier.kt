package be.pellatix.advertising.cxense.models

import io.piano.android.cxense.model.UserIdentity

object CxenseUserIdentifier {
    /**
     * Each entry maps a user id to its type ("cx" for the Cxense id).
     */
    fun asUserIdentities(userIds: Map<String, String>): List<UserIdentity> =
        userIds.map { (id, type) -> UserIdentity(type, id) }
}
