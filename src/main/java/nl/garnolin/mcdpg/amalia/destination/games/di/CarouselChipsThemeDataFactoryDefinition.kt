/*
 * Supplies Koin with a CarouselChipsThemeData.Factory, filling its one constructor argument from
 * the scope and ignoring any parameters passed at resolution.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [CarouselChipsThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
object CarouselChipsThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, CarouselChipsThemeData.Factory> {
    /**
     * get() takes its type from the constructor parameter, and creation throws if the scope has no
     * definition for that type.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CarouselChipsThemeData.Factory = CarouselChipsThemeData.Factory(
        scope.get(),
    )
}
