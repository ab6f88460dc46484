package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [ThemeDataProvider] as factory.
 * Creates the instance via the constructor.
 */
object ThemeDataProviderDefinition : Function2<Scope, ParametersHolder, ThemeDataProvider> {
    /**
     * Both constructor arguments are resolved by type from the same scope that requests the
     * provider.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ThemeDataProvider = ThemeDataProvider(
        scope.get(),
        scope.get(),
    )
}
