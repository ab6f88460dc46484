package abtesting

import android.content.Context

/**
 * The A/B testing client of the main screen, set up once the dynamic config is in. The testing
 * SDK is not part of this build, so no campaign is fetched: the app runs every test's control
 * variant (abtest.AbTests lists no active test).
 */
object VwoManager {

    private var appContext: Context? = null

    var isStarted: Boolean = false
        private set

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /** Starts only after initialize. */
    fun start() {
        isStarted = appContext != null
    }
}
