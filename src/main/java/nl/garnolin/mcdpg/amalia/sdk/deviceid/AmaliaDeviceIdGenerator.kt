/*
 * Produces a new random UUID string on each call.
 */
package nl.garnolin.mcdpg.amalia.sdk.deviceid

import java.util.UUID

class AmaliaDeviceIdGenerator {

    fun generateNewDeviceId(): String {
        return UUID.randomUUID().toString()
    }
}
