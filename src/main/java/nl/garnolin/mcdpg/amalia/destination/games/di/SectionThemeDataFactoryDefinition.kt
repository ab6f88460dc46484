/*
 * Supplies Koin with a SectionThemeData.Factory built from the scope's color and font-family
 * factories.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fits Koin's definition shape of scope plus parameters to instance.
 */
object SectionThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, SectionThemeData.Factory> {
    /**
     * Named arguments give each get() its parameter's type; the parameters holder is never read.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SectionThemeData.Factory =
        SectionThemeData.Factory(
            colorFactory = scope.get(),
            fontFamilyFactory = scope.get(),
        )
}
