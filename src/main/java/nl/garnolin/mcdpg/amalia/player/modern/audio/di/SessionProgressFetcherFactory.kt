/*
 * Koin definition that builds a MediaLibrarySessionProgressFetcher from four dependencies resolved
 * by type; SessionCallbackModule binds it as a factory, so each injection gets a new fetcher.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionProgressFetcherFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        MediaLibrarySessionProgressFetcher(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
