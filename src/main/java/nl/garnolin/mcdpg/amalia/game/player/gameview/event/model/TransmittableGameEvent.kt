package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.FlattenedActionDataSerializable

/**
 * An event that the app posts into the game page, told apart by its "action" key.
 */
@Serializable
public sealed interface TransmittableGameEvent {

    @Serializable
    @SerialName("requestPgsdkVersion")
    public data object RequestPgsdkVersion : TransmittableGameEvent

    @Serializable
    @SerialName("setIsApp")
    public data object SetIsApp : TransmittableGameEvent

    @Serializable
    @SerialName("hostInfo")
    public data class HostInfo(val isDark: Boolean) : TransmittableGameEvent

    /**
     * The start parameters go beside the action key, not under a key of their own.
     */
    public data class InitGame(val params: JsonObject) : FlattenedActionDataSerializable(), TransmittableGameEvent {
        override val actionKey: String = "initGame"
        override val jsonData: JsonObject = params
    }

    @Serializable
    @SerialName("adBreakEnded")
    public data class AdBreakEnded(val type: Type) : TransmittableGameEvent {
        @Serializable
        public enum class Type { RewardGranted, RewardRejected }
    }
}
