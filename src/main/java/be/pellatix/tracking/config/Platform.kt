package be.pellatix.tracking.config

/**
 * The app that the tracking SDK runs in, by the name that its init config is kept under.
 */
class Platform(val name: String)
