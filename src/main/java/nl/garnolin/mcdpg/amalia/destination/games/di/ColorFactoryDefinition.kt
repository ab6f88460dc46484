package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [ColorFactory] as factory.
 * Creates the instance via the constructor.
 */
object ColorFactoryDefinition : Function2<Scope, ParametersHolder, ColorFactory> {
    /**
     * The context is resolved from the Koin scope by the parameter's type, and creation fails if
     * none is registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ColorFactory = ColorFactory(
        context = scope.get(),
    )
}
