/*
 * Supplies Koin with a CoachMarkThemeData.Factory built from two dependencies that are looked up
 * in the scope; resolution parameters are not read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [CoachMarkThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
internal object CoachMarkThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, CoachMarkThemeData.Factory> {
    /**
     * Each positional get() takes its type from the constructor parameter at its position, so both
     * types must be registered or creation throws.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CoachMarkThemeData.Factory =
        CoachMarkThemeData.Factory(
            scope.get(),
            scope.get(),
        )
}
