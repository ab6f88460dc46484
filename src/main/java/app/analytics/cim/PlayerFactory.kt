/*
 * Creates Gemius Players bound to the configured CIM id and server URL, using the given identifier
 * and a new PlayerData.
 */
package app.analytics.cim

import com.gemius.sdk.stream.Player
import com.gemius.sdk.stream.PlayerData

internal class PlayerFactory(
    private val configuration: CimConfig
) {
    fun createPlayer(identifier: String): Player {
        return Player(
            configuration.cimId,
            configuration.cimServerUrl,
            identifier,
            PlayerData()
        )
    }
}
