/*
 * Koin definition that builds an ErrorToastFactory from two dependencies resolved in the calling
 * scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused", "UNCHECKED_CAST")
class ErrorToastFactoryDefinition : Function2<Scope, ParametersHolder, ErrorToastFactory> {

    /**
     * Each get() takes its type from the matching ErrorToastFactory constructor parameter, in
     * order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ErrorToastFactory = ErrorToastFactory(
        scope.get(),
        scope.get()
    )
}
