package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

/**
 * What a legacy player plays.
 */
abstract class AmaliaMediaSource

/**
 * A video for a legacy player.
 */
abstract class VideoAmaliaMediaSource : AmaliaMediaSource()
