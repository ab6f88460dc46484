package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import android.net.Uri

/**
 * Adds the share parameters that the game gives to the game's share URL.
 */
internal class ShareUrlBuilder {
    fun build(url: String, params: Map<String, String>): String =
        Uri.parse(url).buildUpon().apply {
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()
}
