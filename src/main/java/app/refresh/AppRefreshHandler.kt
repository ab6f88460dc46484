package app.refresh

import android.os.SystemClock

/**
 * Says when a screen loaded on creation should load again: once [intervalMs] has passed since
 * the last load.
 */
class AppRefreshHandler(private val intervalMs: Long = REFRESH_INTERVAL_MS) {

    private var lastRefresh: Long = SystemClock.elapsedRealtime()

    fun shouldRefresh(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastRefresh < intervalMs) return false
        lastRefresh = now
        return true
    }

    private companion object {
        const val REFRESH_INTERVAL_MS = 5 * 60 * 1000L
    }
}
