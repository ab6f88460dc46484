/*
 * Builds the DelegatedMediaLibrarySessionCallback for Koin from six dependencies that it takes out
 * of the requesting Scope. The object is itself the Function2 that Koin calls with a scope and a
 * parameters holder, so it can be handed over wherever a definition lambda is expected. It holds
 * no state, so every call builds a new callback from whatever the scope supplies.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DelegatedMediaLibrarySessionCallbackDefinition : Function2<Scope, ParametersHolder, DelegatedMediaLibrarySessionCallback> {
    override fun invoke(scope: Scope, it: ParametersHolder): DelegatedMediaLibrarySessionCallback {
        // The arguments are fetched in the constructor's order. Each lookup passes only its class,
        // except the dispatcher, which also passes AmaliaKoinQualifierUtilKotlin.ioDispatcher.
        // Each result is cast with as, so an object of another type fails with ClassCastException
        // when the callback is built.
        return DelegatedMediaLibrarySessionCallback(
            scope.b(MediaLibrarySessionProgressFetcher::class, null, null) as MediaLibrarySessionProgressFetcher,
            scope.b(MediaSessionCallbackDelegateRegistry::class, null, null) as MediaSessionCallbackDelegateRegistry,
            scope.b(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.ioDispatcher, null) as CoroutineDispatcher,
            scope.b(MediaCustomActionSessionCommandMapper::class, null, null) as MediaCustomActionSessionCommandMapper,
            scope.b(MediaCustomActionHandler::class, null, null) as MediaCustomActionHandler,
            scope.b(MediaSessionAvailableCommandProvider::class, null, null) as MediaSessionAvailableCommandProvider
        )
    }
}
