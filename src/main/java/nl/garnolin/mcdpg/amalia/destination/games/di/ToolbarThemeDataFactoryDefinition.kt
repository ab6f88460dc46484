/*
 * Supplies Koin with a ToolbarThemeData.Factory made from the scope's font-family and color
 * factories, ignoring the parameters handed in at resolution.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [ToolbarThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
object ToolbarThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, ToolbarThemeData.Factory> {
    /**
     * Each named get() resolves the type of its parameter regardless of argument order, and
     * creation throws if either type has no definition in the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ToolbarThemeData.Factory =
        ToolbarThemeData.Factory(
            fontFamilyFactory = scope.get(),
            colorFactory = scope.get(),
        )
}
