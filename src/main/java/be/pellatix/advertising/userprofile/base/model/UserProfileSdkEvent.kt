package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileSdkEvent {
    /** The user ids changed; userIds holds all of them. */
    data class UserIdsUpdated(val userIds: Map<String, String>) : UserProfileSdkEvent()
}
