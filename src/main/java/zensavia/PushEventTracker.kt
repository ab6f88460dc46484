package zensavia

import android.content.Context
import app.analytics.Analytics2
import com.pritefen.deeplink.PushPayload

/** Hands push events, with the push message's data, to the app's analytics. */
object PushEventTracker {

    fun trackEvent(context: Context, name: String, payload: PushPayload) {
        Analytics2.trackEvent(name, payload.data)
    }
}
