package nl.garnolin.mcdpg.amalia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who may play a production: anyone ([Free]), a signed-in user ([Auth]) or a subscriber
 * ([Subscribed]).
 */
sealed class AuthLevel : Parcelable {
    @Parcelize
    class Free : AuthLevel()

    @Parcelize
    class Auth : AuthLevel()

    @Parcelize
    class Subscribed : AuthLevel()

    companion object {
        /**
         * Reads the platform's auth level name; no name means free. An unknown name asks for a
         * subscription, so that no gate is dropped.
         */
        fun fromName(name: String?): AuthLevel = when (name?.lowercase()) {
            null, "free" -> Free()
            "auth" -> Auth()
            else -> Subscribed()
        }
    }
}
