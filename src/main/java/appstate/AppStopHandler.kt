package appstate

import android.content.Context
import app.analytics.AnalyticsSession

/**
 * The main screen stops: the analytics session ends there, so what follows counts in a new one.
 */
object AppStopHandler {

    suspend fun onAppStop(context: Context) {
        AnalyticsSession.regenerateSessionId()
    }
}
