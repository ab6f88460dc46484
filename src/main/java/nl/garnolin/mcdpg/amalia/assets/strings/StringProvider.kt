package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * Gives the text of a [StringKey] in one language.
 */
fun interface StringProvider {
    fun getString(key: StringKey): String

    operator fun invoke(key: StringKey): String = getString(key)
}
