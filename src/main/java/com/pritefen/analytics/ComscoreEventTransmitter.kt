/*
 * Sends a Tag Manager custom tag's parameters to comScore as a view event, turning each value into
 * a string and each null into an empty string.
 */
package com.pritefen.analytics

import androidx.annotation.Keep
import com.comscore.Analytics
import com.google.android.gms.tagmanager.CustomTagProvider

@Keep
class ComscoreEventTransmitter :
    CustomTagProvider {
    override fun execute(events: MutableMap<String, Any?>) {
        events.mapValues { it.value?.toString() ?: "" }.let {
            Analytics.notifyViewEvent(it)
        }
    }
}
