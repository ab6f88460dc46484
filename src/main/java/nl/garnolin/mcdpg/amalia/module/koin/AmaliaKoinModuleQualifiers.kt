package nl.garnolin.mcdpg.amalia.module.koin

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Each installed module is bound in Koin as an [AmaliaModule] under its simple class name.
 */
object AmaliaKoinModuleQualifiers {
    fun getQualifier(moduleClass: KClass<out AmaliaModule<*>>): StringQualifier = named(moduleClass.java.simpleName)
}
