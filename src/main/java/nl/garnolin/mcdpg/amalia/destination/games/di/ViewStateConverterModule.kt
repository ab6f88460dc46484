/*
 * Declares a Koin module that provides DetailsViewStateConverter; factory scope builds a new
 * instance for every injection.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val viewStateConverterModule = module {
    factoryOf(::DetailsViewStateConverter)
}
