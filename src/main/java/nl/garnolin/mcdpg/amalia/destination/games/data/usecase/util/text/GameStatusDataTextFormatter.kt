/*
 * Chooses a string key for a game's status data and resolves it with stringProvider. formatResult
 * and formatProgress follow the same rules, one with Result keys and the other with Progress keys.
 * A rank wins over the value; otherwise points and attempts pick a singular or plural key, and
 * time is shown as mm:ss.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData

/**
 * The text of a game's result or progress: its rank where the game gives one, else its points,
 * time (mm:ss) or attempts.
 */
internal class GameStatusDataTextFormatter(
    private val stringProvider: StringProvider,
) {
    fun formatResult(data: GameStatusData): String = stringProvider.getString(
        data.rank?.let { StringKey.Destination.Game.Result.Rank(it) } ?: when (val value = data.value) {
            is GameStatusData.Value.Points -> value.points.toInt().let {
                // Points go through toInt() first. Exactly 1 takes the singular key, and every
                // other count, 0 included, takes the plural.
                if (it == 1) StringKey.Destination.Game.Result.Points.Singular(it) else StringKey.Destination.Game.Result.Points.Plural(it)
            }
            is GameStatusData.Value.Milliseconds -> StringKey.Destination.Game.Result.TimeInMMSS(mmss(value.milliseconds))
            is GameStatusData.Value.Attempts ->
                if (value.attempts == 1) StringKey.Destination.Game.Result.Attempts.Singular(1)
                else StringKey.Destination.Game.Result.Attempts.Plural(value.attempts)
        }
    )

    fun formatProgress(data: GameStatusData): String = stringProvider.getString(
        data.rank?.let { StringKey.Destination.Game.Progress.Rank(it) } ?: when (val value = data.value) {
            is GameStatusData.Value.Points -> value.points.toInt().let {
                if (it == 1) StringKey.Destination.Game.Progress.Points.Singular(it) else StringKey.Destination.Game.Progress.Points.Plural(it)
            }
            is GameStatusData.Value.Milliseconds -> StringKey.Destination.Game.Progress.TimeInMMSS(mmss(value.milliseconds))
            is GameStatusData.Value.Attempts ->
                if (value.attempts == 1) StringKey.Destination.Game.Progress.Attempts.Singular(1)
                else StringKey.Destination.Game.Progress.Attempts.Plural(value.attempts)
        }
    )

    private fun mmss(milliseconds: Long): String {
        // Integer division drops the leftover milliseconds, so 61,999 ms shows as 01:01.
        val seconds = milliseconds / 1000
        // Minutes are not wrapped into hours: 3,725,000 ms is 3725 s and shows as 62:05.
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }
}
