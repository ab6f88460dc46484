/*
 * Koin definition that creates a FontFamilyFactory through its no-argument constructor, reading
 * neither the scope nor the passed parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused", "UNCHECKED_CAST")
class FontFamilyFactoryDefinition : Function2<Scope, ParametersHolder, FontFamilyFactory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FontFamilyFactory = FontFamilyFactory()
}
