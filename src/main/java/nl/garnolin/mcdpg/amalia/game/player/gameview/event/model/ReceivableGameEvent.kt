/*
 * Models the messages a game page posts to the player. Decoding is polymorphic: the discriminator
 * key picks the subtype by its SerialName, and the rest of the message fills that subtype's
 * fields. For example, {"action":"openLink","url":"u"} decodes to OpenLink("u").
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event that the game page posts, told apart by its "action" key.
 */
@Serializable
public sealed interface ReceivableGameEvent {

    /**
     * The JSON key is version; the getter wraps it as PgsdkVersion.Known.
     */
    @Serializable
    @SerialName("pgsdkVersion")
    public data class PgsdkVersionResponse(@SerialName("version") val versionName: String) : ReceivableGameEvent {
        val version: PgsdkVersion get() = PgsdkVersion.Known(versionName)
    }

    @Serializable
    @SerialName("gameStarted")
    public data object GameStarted : ReceivableGameEvent

    @Serializable
    @SerialName("completed")
    public data object Completed : ReceivableGameEvent

    @Serializable
    @SerialName("openLink")
    public data class OpenLink(val url: String) : ReceivableGameEvent

    @Serializable
    @SerialName("goToArticle")
    public data class GoToArticle(val url: String) : ReceivableGameEvent

    @Serializable
    @SerialName("refresh")
    public data object Refresh : ReceivableGameEvent

    @Serializable
    @SerialName("share")
    public data class LegacyShare(val text: String) : ReceivableGameEvent

    /**
     * Unlike share, shareV2 may carry config; a message without config decodes with an empty map.
     */
    @Serializable
    @SerialName("shareV2")
    public data class Share(val text: String, val config: Map<String, String> = emptyMap()) : ReceivableGameEvent

    @Serializable
    @SerialName("startAdBreak")
    public data class StartAdBreak(val type: String) : ReceivableGameEvent

    /**
     * The value arrives as a string with its unit beside it; rank may be absent.
     */
    @Serializable
    @SerialName("gameResult")
    public data class GameResult(val value: String, val unit: String, val rank: String? = null) : ReceivableGameEvent

    @Serializable
    @SerialName("gameProgress")
    public data class GameProgress(val value: String, val unit: String, val rank: String? = null) : ReceivableGameEvent

    /**
     * Any event that could not be read.
     */
    @Serializable
    @SerialName("unknown")
    public data object Unknown : ReceivableGameEvent
}
