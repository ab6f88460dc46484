/*
 * Koin definition that assembles an ErrorSnackbarVisualsFactory from two dependencies found in the
 * calling scope: the shared snackbar visuals factory and the string provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused", "UNCHECKED_CAST")
class ErrorSnackbarVisualsFactoryDefinition : Function2<Scope, ParametersHolder, ErrorSnackbarVisualsFactory> {

    /**
     * The explicit local types choose which definitions scope.get() resolves, and Koin throws if
     * either type has no definition reachable from this scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ErrorSnackbarVisualsFactory {
        val amaliaSnackbarVisualsFactory: AmaliaSnackbarVisualsFactory = scope.get()
        val stringProvider: StringProvider = scope.get()
        return ErrorSnackbarVisualsFactory(amaliaSnackbarVisualsFactory, stringProvider)
    }
}
