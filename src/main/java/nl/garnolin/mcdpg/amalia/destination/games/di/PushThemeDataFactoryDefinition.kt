package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [PushThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
object PushThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, PushThemeData.Factory> {
    /**
     * One dependency is resolved by the type of the first constructor parameter, and the lookup
     * fails when no matching definition exists.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PushThemeData.Factory =
        PushThemeData.Factory(
            scope.get(),
        )
}
