package nl.garnolin.mcdpg.amalia.one.time.model

/**
 * Whether the thing named by [key] has been shown.
 */
data class OneTimeFlag(
    val key: OneTimeKey,
    val isShown: Boolean,
)
