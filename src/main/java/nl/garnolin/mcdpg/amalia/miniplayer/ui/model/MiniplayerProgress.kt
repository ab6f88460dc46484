/*
 * Models miniplayer progress as either an unbounded indicator or a finite fraction.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.model

sealed interface MiniplayerProgress {

    object Infinite : MiniplayerProgress

    data class Finite(val fraction: Float) : MiniplayerProgress

}
