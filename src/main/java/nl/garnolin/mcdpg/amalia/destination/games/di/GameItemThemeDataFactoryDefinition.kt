/*
 * Supplies Koin with a GameItemThemeData.Factory, pulling both constructor arguments from the
 * scope and ignoring resolution parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [GameItemThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
internal object GameItemThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, GameItemThemeData.Factory> {
    /**
     * Every call builds a new factory; each positional get() is typed by its constructor parameter
     * and throws when that type is not registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GameItemThemeData.Factory =
        GameItemThemeData.Factory(
            scope.get(),
            scope.get(),
        )
}
