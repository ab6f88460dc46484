/*
 * Koin definition that builds an AmaliaGamesDestinationPlayerResultContract, resolving its single
 * constructor dependency from the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused", "UNCHECKED_CAST")
class AmaliaGamesDestinationPlayerResultContractDefinition : Function2<Scope, ParametersHolder, AmaliaGamesDestinationPlayerResultContract> {

    /**
     * The type for scope.get() is inferred from the contract's constructor parameter, and the
     * parameters holder is not read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaGamesDestinationPlayerResultContract =
        AmaliaGamesDestinationPlayerResultContract(scope.get())
}
