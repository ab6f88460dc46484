/*
 * Gives Koin a DividerThemeData.Factory, which takes no dependencies, so nothing is resolved from
 * the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [DividerThemeData.Factory].
 */
class DividerThemeDefinition : (Scope, ParametersHolder) -> Any {

    /**
     * A new instance is returned on every invocation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = DividerThemeData.Factory()
}
