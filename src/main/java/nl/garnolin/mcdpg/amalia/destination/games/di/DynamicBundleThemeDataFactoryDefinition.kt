/*
 * Supplies Koin with a DynamicBundleThemeData.Factory whose two constructor arguments both come
 * from the scope, leaving the passed parameters unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [DynamicBundleThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
internal object DynamicBundleThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, DynamicBundleThemeData.Factory> {
    /**
     * Both get() calls take their types from the constructor positions, and a type missing from
     * the scope makes this call throw instead of returning.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DynamicBundleThemeData.Factory =
        DynamicBundleThemeData.Factory(
            scope.get(),
            scope.get(),
        )
}
