/*
 * Turns game player events and close or share actions into tracking events and passes them to a
 * tracking dispatcher. Each event carries the session, publication, variant and game ids fixed
 * when the tracker was built. Factory holds the shared dependencies and builds one tracker per
 * game: the session id comes from the config and the other ids from the caller. A game start is
 * also sent to a log usecase on the io dispatcher before it is tracked.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventName

/**
 * The constructor is private, so instances come only from Factory.create, which is what ties
 * gameSessionId to the config.
 */
internal class GamesDestinationPlayerTracker private constructor(
    private val defaultTrackingParams: DefaultTrackingParams,
    private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
    private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
    private val logEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Fixed for the tracker's lifetime; every event it sends carries all four values.
     */
    data class DefaultTrackingParams(
        val gameSessionId: String,
        val gamePublicationId: String,
        val gameVariantId: String,
        val gameId: String
    )

    /**
     * Not suspending, so it runs on the caller's thread. The origin is always
     * GamesDestinationPlayer.
     */
    private fun track(eventName: AmaliaGameDestinationPlayerTrackingEventName) {
        val event = eventFactory.create(
            name = eventName,
            origin = AmaliaTrackingEventOrigin.GamesDestinationPlayer,
            gamePublicationId = defaultTrackingParams.gamePublicationId,
            gameVariantId = defaultTrackingParams.gameVariantId,
            gameId = defaultTrackingParams.gameId,
            gameSessionId = defaultTrackingParams.gameSessionId
        )
        dispatcher.dispatch(event)
    }

    fun trackOnClose() {
        track(AmaliaGameDestinationPlayerTrackingEventName.GameStop)
    }

    /**
     * Uses the same event name as the player's own GameShare event, so both paths report
     * identically.
     */
    fun trackOnShare() {
        track(AmaliaGameDestinationPlayerTrackingEventName.GameShare)
    }

    /**
     * Suspends only in the GameStarted branch. The when has no else, so any new player event type
     * has to be given a mapping here before this compiles.
     */
    suspend fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) {
        val eventName = when (event) {
            AmaliaGamePlayerTrackingEvent.GameAdEnded ->
                AmaliaGameDestinationPlayerTrackingEventName.GameAdEnded
            AmaliaGamePlayerTrackingEvent.GameAdStarted ->
                AmaliaGameDestinationPlayerTrackingEventName.GameAdStarted
            AmaliaGamePlayerTrackingEvent.GameEnded ->
                AmaliaGameDestinationPlayerTrackingEventName.GameEnded
            AmaliaGamePlayerTrackingEvent.GameHeartbeat ->
                AmaliaGameDestinationPlayerTrackingEventName.GameHeartbeat
            // The only mapping whose name differs: GamePlayInitiated is reported as GamePlay.
            AmaliaGamePlayerTrackingEvent.GamePlayInitiated ->
                AmaliaGameDestinationPlayerTrackingEventName.GamePlay
            AmaliaGamePlayerTrackingEvent.GameShare ->
                AmaliaGameDestinationPlayerTrackingEventName.GameShare
            // withContext suspends until reportEvent returns, so the log report finishes before
            // track runs. If it throws, track is skipped.
            AmaliaGamePlayerTrackingEvent.GameStarted ->
                AmaliaGameDestinationPlayerTrackingEventName.GameStarted.also {
                    // A game start is also reported to the log endpoint, off the calling thread
                    withContext(ioDispatcher) {
                        logEventUsecase.reportEvent(it.eventName)
                    }
                }
        }

        // Runs after the when, on the caller's context, not on ioDispatcher.
        track(eventName)
    }

    /**
     * Can build many trackers. All of them share one eventFactory, dispatcher and usecase, and
     * each gets its own ids.
     */
    class Factory(
        private val config: GamePlayerConfig,
        private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
        private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
        private val logEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
        private val ioDispatcher: CoroutineDispatcher
    ) {
        fun create(
            gamePublicationId: String,
            gameVariantId: String,
            gameId: String
        ): GamesDestinationPlayerTracker {
            // For example, create("p1", "v1", "g1") with config.sessionId "s1" gives params (s1,
            // p1, v1, g1).
            val params = DefaultTrackingParams(
                gameSessionId = config.sessionId,
                gamePublicationId = gamePublicationId,
                gameVariantId = gameVariantId,
                gameId = gameId
            )

            return GamesDestinationPlayerTracker(
                defaultTrackingParams = params,
                eventFactory = eventFactory,
                dispatcher = dispatcher,
                logEventUsecase = logEventUsecase,
                ioDispatcher = ioDispatcher
            )
        }
    }
}
