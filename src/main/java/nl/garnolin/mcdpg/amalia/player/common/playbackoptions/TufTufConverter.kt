/*
 * Converts between PlaybackOptions and a string of five T, F or U letters followed by "_" and a
 * brand. Each letter position holds one option, with T as true, F as false and U as unset.
 * fromTufTuf reads only the letters before the first underscore, and toTufTuf appends the brand
 * after it.
 */
package nl.garnolin.mcdpg.amalia.player.common.playbackoptions

import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

object TufTufConverter {
    private const val INDEX_AUTO_PLAY = 0
    private const val INDEX_AUTO_MUTE = 1
    private const val INDEX_SINGLE_PLAY = 2
    /**
     * Index 3 carries no option: toTufTuf always writes "U" there and fromTufTuf never reads it.
     */
    private const val INDEX_STICKY = 4

    private const val TUFTUF_LENGTH = 5

    /**
     * The check ignores case and rejects any string whose length is not five or that holds another
     * letter.
     */
    private fun String.isTufTuf() =
        this.length == TUFTUF_LENGTH &&
            this.all { char -> listOf('T', 't', 'U', 'u', 'F', 'f').contains(char) }

    private fun charToBoolean(c: Char): Boolean? =
        when (c) {
            'U', 'u' -> null
            'F', 'f' -> false
            'T', 't' -> true
            else -> null
        }

    /**
     * From native TufTuf to PlaybackOption
     * @param configuration the native TufTuf including brand
     * @return PlaybackOptions object
    */
    fun fromTufTuf(configuration: String): PlaybackOptions {
        // substringBefore returns the whole string when there is no "_", so "TFUUT" alone parses
        // as well. For "TFUUT_x", autoPlay is true, autoMute false, singlePlay null and sticky
        // true.
        val split = configuration.substringBefore("_")
        return if (split.isTufTuf()) {
            PlaybackOptions(
                autoPlay = charToBoolean(split[INDEX_AUTO_PLAY]),
                autoMute = charToBoolean(split[INDEX_AUTO_MUTE]),
                singlePlay = charToBoolean(split[INDEX_SINGLE_PLAY]),
                sticky = charToBoolean(split[INDEX_STICKY]),
            )
        } else {
            // Input that fails the check gives a PlaybackOptions with its default values instead
            // of an error.
            PlaybackOptions()
        }
    }

    /**
     * From PlaybackOption to native TufTuf
     * @param option the PlaybackOptions object
     * @return native TufTuf including brand
    */
    fun toTufTuf(option: PlaybackOptions): String =
        "${if (option.autoPlay == true) "T" else if (option.autoPlay == false) "F" else "U"}" +
            "${if (option.autoMute == true) "T" else if (option.autoMute == false) "F" else "U"}" +
            "${if (option.singlePlay == true) "T" else if (option.singlePlay == false) "F" else "U"}" +
            "U" +
            "${if (option.sticky == true) "T" else if (option.sticky == false) "F" else "U"}" +
            "_" +
            option.brand
}
