package nl.garnolin.mcdpg.amalia.tracking.player

/**
 * The scene (screen) in which a player is tracked.
 */
class AmaliaPlayerTrackingSceneProvider
