package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
 * The modules that the common compose kit needs: its strings come from the assets module and its
 * coroutines run on the Kotlin utilities' dispatchers.
 */
object CommonDependencies {
    fun requiredModules(): Set<KClass<out AmaliaModule<*>>> =
        setOf(AmaliaAssetsModule::class, AmaliaUtilKotlinModule::class)
}
