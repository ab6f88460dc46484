package app.recent

import android.content.Context
import android.os.Process
import android.os.SystemClock

/**
 * The start of what counts as recent: the moment the app was started (its process began), in
 * wall-clock milliseconds. A recap shows the articles published since then.
 */
object RecentTimeSource {

    fun getTimestamp(context: Context): Long =
        System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
}
