/*
 * Builds a new session id string on each call by prefixing a random UUID.
 */
package nl.garnolin.mcdpg.amalia.player.modern.tracking.session

import java.util.UUID

class AmaliaPlayerModernSessionIdProvider {
    fun new(): String = "amalia-android-${UUID.randomUUID()}"
}
