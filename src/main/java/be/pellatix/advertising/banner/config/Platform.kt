package be.pellatix.advertising.banner.config

/**
 * The app that asks for its ad init config; its name is the platform's path segment of the
 * advertising module's URLs.
 */
data class Platform(val name: String) {
    fun pathSegment(): String = name
}
