@file:JvmName("AmaliaKoinComponentKt")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.di

import hx.o0_2

import i30.b_2

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import uw.k_2
import uw.l_2
import uw.o_2

/**
 * Provides access to the Amalia module koin by qualifier.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : AmaliaModule<*>> AmaliaKoinComponent.amaliaInject
    (mode: o_2 = o30.b_2.a.a(), noinline parameters: (() -> h30.a_2)? = null): k_2<T> {
    return l_2.b(mode = mode) {
        // Modules are looked up under the AmaliaModule type with the simple class name as
        // qualifier, so two modules sharing a simple name resolve to the same entry.
        val className = T::class.java.simpleName
        (
            getKoin().scopeRegistry.rootScope.get(
                clazz = o0_2.b(AmaliaModule::class.java),
                qualifier = b_2.b(className),
                parameters = parameters,
            )
            ) as T
    }
}
