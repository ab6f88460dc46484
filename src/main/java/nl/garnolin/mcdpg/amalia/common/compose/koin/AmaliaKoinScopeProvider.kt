/*
 * Gives Compose code the root scope of the Koin application kept by AmaliaKoinApplicationProvider.
 */
package nl.garnolin.mcdpg.amalia.common.compose.koin

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

object AmaliaKoinScopeProvider {
    /**
     * The opt-in is needed to read the Koin scope registry, which Koin marks as internal API.
     */
    @OptIn(KoinInternalApi::class)
    fun get(): Scope {
        // Root scope of the Amalia Koin application
        return AmaliaKoinApplicationProvider.require()
            .koin.scopeRegistry.rootScope
    }
}
