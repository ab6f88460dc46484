/*
 * Lets an activity expose its fullscreen video host, and looks that host up from a Context.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.embed

import android.content.Context
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

interface MCDPGVideoEmbedHostProvider {
    val host: MCDPGVideoEmbedHost
}

val Context.videoEmbedHost: MCDPGVideoEmbedHost?
    get() {
        // Only the context object itself is checked, so a wrapper around a providing activity
        // yields null.
        return if (this is MCDPGVideoEmbedHostProvider) {
            host
        } else {
            log("Tried to retrieve fullscreen host but the context does not implement 'MCDPGFullscreenHostProvider', please" +
                "make sure to add it to your activity")
            null
        }
    }
