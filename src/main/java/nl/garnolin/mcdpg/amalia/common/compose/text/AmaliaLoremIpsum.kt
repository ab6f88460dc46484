package nl.garnolin.mcdpg.amalia.common.compose.text

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

/**
 * Amalia placeholder text.
 *
 */
object AmaliaLoremIpsum {

    /**
     * Short text
     */
    val short: String = loremIpsum(10)

    /**
     * Medium length text
     */
    val medium: String = loremIpsum(50)

    /**
     * Long text
     */
    val long: String = loremIpsum(100)

    /**
     * generate placeholder text with the lorem ipsum method
     *
     * @param length number of words
     */
    fun loremIpsum(length: Int): String = LoremIpsum(length).values.joinToString()
}
