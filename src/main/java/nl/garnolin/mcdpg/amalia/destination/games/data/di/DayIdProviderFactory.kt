/*
 * Koin factory that resolves AmaliaSdkSettings from the scope and wraps them in a new
 * DayIdProvider on each invocation. Passed parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DayIdProviderFactory : (Scope, ParametersHolder) -> DayIdProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DayIdProvider {
        val settings = scope.get<AmaliaSdkSettings>()

        return DayIdProvider(settings)
    }
}
