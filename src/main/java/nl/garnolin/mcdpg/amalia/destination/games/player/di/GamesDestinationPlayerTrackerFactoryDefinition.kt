/*
 * Koin definition that builds a GamesDestinationPlayerTracker.Factory for one game player
 * configuration. The GamePlayerConfig comes from the caller's parameters and is also forwarded
 * when the log-event usecase is resolved, so both objects are built for the same config. The event
 * factory, the tracking dispatcher and the IO dispatcher are taken from the scope without
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused", "UNCHECKED_CAST")
internal object GamesDestinationPlayerTrackerFactoryDefinition : Function2<Scope, ParametersHolder, GamesDestinationPlayerTracker.Factory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesDestinationPlayerTracker.Factory {
        // The caller must pass the config as the first parameter; if it is missing or of another
        // type, resolution fails here.
        val config: GamePlayerConfig = parametersHolder.elementAt(0, GamePlayerConfig::class)
        val trackingEventFactory: AmaliaGameDestinationPlayerTrackingEventFactory = scope.get()
        // GamePlayerParametersProvider1 forwards the same config, as parametersOf(config) does in the
        // ViewModel definition.
        val logUsecase: ReportGamesDestinationPlayerLogEventUsecase = scope.get(parameters = GamePlayerParametersProvider1(config))
        // The qualifier is needed because more than one CoroutineDispatcher is registered (the
        // ViewModel definition also resolves a main one).
        val ioDispatcher: CoroutineDispatcher = scope.get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        val trackingDispatcher: AmaliaGameDestinationPlayerTrackingDispatcher = scope.get()

        // Arguments are positional, so their order must follow the Factory constructor.
        return GamesDestinationPlayerTracker.Factory(
            config,
            trackingEventFactory,
            trackingDispatcher,
            logUsecase,
            ioDispatcher
        )
    }
}
