package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Factory scope: each injection point gets its own formatter instance.
 */
internal val usecaseUtilModule = module {
    factoryOf(::GameStatusDataTextFormatter)
}
