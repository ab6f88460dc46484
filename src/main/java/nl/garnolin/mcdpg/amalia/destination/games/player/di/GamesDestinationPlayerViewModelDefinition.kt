/*
 * Koin definition that wires a GamesDestinationPlayerViewModel for one GamePlayerConfig. The
 * config is read from the caller's parameters and then forwarded with parametersOf to the four
 * dependencies that are themselves built per config: the screen-stuck usecase, the tracker
 * factory, the exception-reporting usecase and the exception factory. Repositories, the other
 * usecases and the converters are resolved from the scope without parameters. The IO and main
 * dispatchers are picked by qualifier. Every dependency is resolved before the constructor runs,
 * so a missing definition fails before any ViewModel is created.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@Suppress("unused", "UNCHECKED_CAST")
internal object GamesDestinationPlayerViewModelDefinition : Function2<Scope, ParametersHolder, GamesDestinationPlayerViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesDestinationPlayerViewModel {
        // Index 0 must hold a GamePlayerConfig. Whoever requests the ViewModel has to supply it,
        // or resolution fails here.
        val config: GamePlayerConfig = parametersHolder.elementAt(0, GamePlayerConfig::class)
        val amaliaGamesPublicationRepository: AmaliaGamesPublicationRepository = scope.get()
        val amaliaGameConfigFactory: AmaliaGameConfigFactory = scope.get()
        val markRecentlyPlayedUsecase: AmaliaMarkRecentlyPlayedGamePublicationUsecase = scope.get()
        val updatePlayerStateUsecase: AmaliaUpdateGamePlayerStateUsecase = scope.get()
        val clearPlayerStateUsecase: AmaliaClearGamePlayerStateUsecase = scope.get()
        val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase = scope.get()
        val amaliaGamesPublicationResultRepository: AmaliaGamesPublicationResultRepository = scope.get()
        val gameResultConverter: GamePublicationResultConverter = scope.get()
        val amaliaGamesPublicationProgressRepository: AmaliaGamesPublicationProgressRepository = scope.get()
        val gameProgressConverter: GamePublicationProgressConverter = scope.get()
        // Each of these lookups gets its own lambda and ParametersHolder, but all of them wrap the
        // same config instance. The tracker factory definition reads the config at index 0, so
        // leaving out the parameters there would make its resolution fail.
        val reportScreenStuckUsecase: ReportScreenStuckUsecase = scope.get(parameters = { parametersOf(config) })
        val gamesDestinationPlayerTrackerFactory: GamesDestinationPlayerTracker.Factory = scope.get(parameters = { parametersOf(config) })
        val reportGamesDestinationPlayerExceptionUsecase: ReportGamesDestinationPlayerExceptionUsecase = scope.get(parameters = { parametersOf(config) })
        val gamesDestinationPlayerExceptionFactory: GamesDestinationPlayerExceptionFactory = scope.get(parameters = { parametersOf(config) })
        // Both dispatchers share the CoroutineDispatcher type, and only the qualifiers tell the IO
        // dispatcher from the main one.
        val ioDispatcher: CoroutineDispatcher = scope.get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        val mainDispatcher: CoroutineDispatcher = scope.get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        // Arguments are passed by position, so their order must follow the constructor.
        // ioDispatcher and mainDispatcher have the same type, so swapping them would still compile
        // but would run work on the wrong dispatcher.
        return GamesDestinationPlayerViewModel(
            config,
            amaliaGamesPublicationRepository,
            amaliaGameConfigFactory,
            markRecentlyPlayedUsecase,
            updatePlayerStateUsecase,
            clearPlayerStateUsecase,
            feedbackRequestStateUsecase,
            amaliaGamesPublicationResultRepository,
            gameResultConverter,
            amaliaGamesPublicationProgressRepository,
            gameProgressConverter,
            reportScreenStuckUsecase,
            gamesDestinationPlayerTrackerFactory,
            reportGamesDestinationPlayerExceptionUsecase,
            gamesDestinationPlayerExceptionFactory,
            ioDispatcher,
            mainDispatcher
        )
    }
}
