package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [GameStateThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
internal object GameStateThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, GameStateThemeData.Factory> {
    /**
     * The single argument is resolved from the scope by its declared parameter type. If no
     * definition is registered, resolution fails.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GameStateThemeData.Factory = GameStateThemeData.Factory(
        scope.get(),
    )
}
