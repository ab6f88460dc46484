package com.pritefen.extension2

import android.content.Intent
import android.os.Build
import com.pritefen.deeplink.PushPayload

/**
 * put the push payload into the intent
 */
fun Intent.putPushPayload(data: PushPayload) {
    this.putExtra("PUSH_MAP_EXTRA", data)
}

/**
 * @return the payload from the push notification, if any
 *
 * the extra is removed from the intent
 */
fun Intent.getPushPayload(): PushPayload? {
    val data = this.getPushPayloadFromIntent()
    // Removing the extra makes the payload readable once; later calls on this intent return null.
    this.removeExtra("PUSH_MAP_EXTRA")
    return data
}

private fun Intent.getPushPayloadFromIntent(): PushPayload? {
    // The typed getter needs API 33.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return this.getParcelableExtra("PUSH_MAP_EXTRA", PushPayload::class.java)
    }
    @Suppress("DEPRECATION")
    return this.getParcelableExtra<PushPayload>("PUSH_MAP_EXTRA") as PushPayload?
}
