package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [SpotlightThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
object SpotlightThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, SpotlightThemeData.Factory> {
    /**
     * Each positional scope.get() takes its type from the constructor parameter at that position,
     * so both types must be registered in the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SpotlightThemeData.Factory =
        SpotlightThemeData.Factory(
            scope.get(),
            scope.get(),
        )
}
