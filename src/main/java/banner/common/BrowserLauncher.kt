package banner.common

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an ad's click-through url in the device's browser. */
class BrowserLauncher {
    fun launch(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens [url] as [launch] does; false when nothing could open it. */
    fun open(context: Context, url: String): Boolean = runCatching { launch(context, url) }.isSuccess
}
