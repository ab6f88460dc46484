/*
 * Mirrors the progress repository factory, but for publication results. It asks the scope for an
 * AmaliaGamesPublicationRepository, a GamePublicationResultDao, a result converter and a result
 * entity converter, in that order. It then returns a new AmaliaGamesPublicationResultRepository
 * built from them, typed as Any. If any lookup or cast fails, invoke throws before the later
 * lookups run and before the repository is constructed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory of the AmaliaGamesPublicationResultRepository.
 *
 * @constructor Create empty Amalia games publication result repository factory
 */
internal class AmaliaGamesPublicationResultRepositoryFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The progress repository factory also takes this repository type as its first argument.
        val repository: AmaliaGamesPublicationRepository =
            scope.b(AmaliaGamesPublicationRepository::class, null, null) as AmaliaGamesPublicationRepository
        val dao: GamePublicationResultDao = scope.b(GamePublicationResultDao::class, null, null) as GamePublicationResultDao
        val resultConverter: GamePublicationResultConverter =
            scope.b(GamePublicationResultConverter::class, null, null) as GamePublicationResultConverter
        // GamePublicationResultEntityConverterFactory builds this type with a no-argument
        // constructor.
        val entityConverter: GamePublicationResultEntityConverter =
            scope.b(GamePublicationResultEntityConverter::class, null, null) as GamePublicationResultEntityConverter
        return AmaliaGamesPublicationResultRepository(repository, dao, resultConverter, entityConverter)
    }
}
