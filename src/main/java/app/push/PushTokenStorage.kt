package app.push

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The device's push token, as Firebase Cloud Messaging hands it out; empty when there is none
 * (Firebase not set up, or no network on the first request).
 */
class PushTokenStorage {

    suspend fun getPushToken(): String = try {
        suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result.orEmpty() else "")
            }
        }
    } catch (e: IllegalStateException) {
        ""
    }
}
