package appstate

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsSession

/**
 * The starts of the app: init runs once per process, from MainApplication, and onAppStart each
 * time the main screen starts up. Each start begins a new analytics session.
 */
class AppStartHandler {

    suspend fun onAppStart(context: Context) {
        AnalyticsSession.regenerateSessionId()
    }

    companion object {
        fun init(application: Application) {
            AnalyticsSession.regenerateSessionId()
        }
    }
}
