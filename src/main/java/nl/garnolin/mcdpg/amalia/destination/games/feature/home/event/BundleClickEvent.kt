package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

/**
 * A click on a bundle, to open its page.
 */
internal data class BundleClickEvent(
    val bundleId: String,
)
