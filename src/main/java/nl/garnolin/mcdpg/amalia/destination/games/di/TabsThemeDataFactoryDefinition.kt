/*
 * Supplies Koin with a TabsThemeData.Factory whose font-family and color factories both come from
 * the scope, ignoring resolution parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [TabsThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
object TabsThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, TabsThemeData.Factory> {
    /**
     * Named arguments tie each get() to its parameter's type, so listing the font factory first
     * still fills each parameter correctly.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TabsThemeData.Factory =
        TabsThemeData.Factory(
            fontFamilyFactory = scope.get(),
            colorFactory = scope.get(),
        )
}
