/*
 * Offers one app-wide switch for Firebase In-App Messaging: true suppresses messages from showing,
 * and false lets them show again.
 */
package messaging

import com.google.firebase.inappmessaging.ktx.inAppMessaging
import com.google.firebase.ktx.Firebase

abstract class InAppMessages {

    companion object {

        fun setInAppMessagesSuppressed(areMessagesSuppressed: Boolean) {

            Firebase.inAppMessaging.setMessagesSuppressed(areMessagesSuppressed)
        }
    }
}
