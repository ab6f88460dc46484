package app.modules

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Same type as DefaultModuleCatalog.modules, so the two are interchangeable.
 */
object ModuleCatalog {

    /** Modules registered in this catalog; none by default. */
    val modules: Set<KClass<out AmaliaModule<*>>> = emptySet()
}
