/*
 * Koin module body that registers the game status text formatter and the game details state
 * enricher as factories, so each injection gets a new instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

internal val usecaseUtilModuleDeclaration: Module.() -> Unit = {
    factoryOf(::GameStatusDataTextFormatter)
    factoryOf(::GameDetailsWithStateEnricher)
}
