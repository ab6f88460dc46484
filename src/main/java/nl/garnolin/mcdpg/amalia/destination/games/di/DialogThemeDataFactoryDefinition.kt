/*
 * Supplies Koin with a DialogThemeData.Factory built from the color and font-family factories in
 * the scope; resolution parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [DialogThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
object DialogThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, DialogThemeData.Factory> {
    /**
     * With named arguments each get() takes the type of its named parameter, so argument order
     * here does not affect which dependency is fetched.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DialogThemeData.Factory =
        DialogThemeData.Factory(
            colorFactory = scope.get(),
            fontFamilyFactory = scope.get(),
        )
}
