/*
 * Supplies Koin with a SkeletonThemeData.Factory, which needs no dependencies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SkeletonThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, SkeletonThemeData.Factory> {
    /**
     * Neither the scope nor the parameters are read, and each call returns a new instance.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SkeletonThemeData.Factory =
        SkeletonThemeData.Factory()
}
