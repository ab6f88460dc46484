package work.multiprocess

import android.content.Context
import androidx.work.WorkManager

/** The app's WorkManager, which the push settings enqueue their subscription work with. */
object WorkManagerHolder {
    fun getInstance(context: Context): WorkManager = WorkManager.getInstance(context)
}
