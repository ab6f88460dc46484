/*
 * Logs an intent's action, data string and each extra as a key with its string value, framed by
 * divider lines; null extras log no entries.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.Intent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public fun Intent.logExtras() {
    log("Intent Details:")
    log("---------------")
    log("Action: $action")
    log("Data: $dataString")
    log("Extras:")
    for (key in extras?.keySet().orEmpty()) {
        log(" ● $key: ${extras?.get(key).toString()}")
    }
    log("---------------")
}
