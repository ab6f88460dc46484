/*
 * Gives the game player one device id, read from the Amalia device id provider on first access and
 * then reused for every later read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider

public class GameDeviceIdProvider(
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {

    /**
     * The lazy delegate calls getDeviceId at most once per instance, so every config built with
     * this provider carries the same id.
     */
    public val deviceId: String by lazy {
        deviceIdProvider.getDeviceId()
    }
}
