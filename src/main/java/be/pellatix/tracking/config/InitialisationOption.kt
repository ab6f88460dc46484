package be.pellatix.tracking.config

enum class InitialisationOption {
    /** Clears the cached init config before it is read. */
    CLEAR_CACHE,

    /** Uses the config shipped with the app, without fetching one. */
    SHIPPED,
}
