package nl.garnolin.mcdpg.amalia.destination.games.player.data.model

import android.graphics.Bitmap

/**
 * What a "screen stuck" report sends: the screenshot that did not change, and the game's log data.
 */
public data class ScreenStuckPayload(
    val image: Bitmap,
    val log: Map<String, String>,
)
