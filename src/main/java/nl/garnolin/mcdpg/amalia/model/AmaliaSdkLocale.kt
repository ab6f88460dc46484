package nl.garnolin.mcdpg.amalia.model

/**
 * The languages that the SDK has texts for.
 */
enum class AmaliaSdkLocale(val language: String) {
    NL("nl"),
}
