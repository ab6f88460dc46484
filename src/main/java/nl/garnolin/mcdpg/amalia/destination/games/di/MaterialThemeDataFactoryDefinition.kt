package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [MaterialThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
object MaterialThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, MaterialThemeData.Factory> {
    /**
     * Only the color factory is passed, so any other constructor parameters must have defaults for
     * this call to compile.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): MaterialThemeData.Factory = MaterialThemeData.Factory(
        colorFactory = scope.get(),
    )
}
