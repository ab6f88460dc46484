/*
 * Internal Koin definition that constructs a new GamesDestinationPlayerAuthFactory on each
 * invocation. It needs no dependencies, so the scope and the parameters holder are both unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused", "UNCHECKED_CAST")
internal class GamesDestinationPlayerAuthFactoryDefinition : Function2<Scope, ParametersHolder, GamesDestinationPlayerAuthFactory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesDestinationPlayerAuthFactory = GamesDestinationPlayerAuthFactory()
}
