package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

/**
 * An ad that a legacy player plays in place of content.
 */
abstract class AdMediaSource : AmaliaMediaSource()
