/*
 * Adds a lazy injector to AmaliaKoinComponent that resolves an AmaliaModule from the root scope of
 * the Amalia Koin instance, using the requested type's simple class name as the qualifier.
 */
@file:JvmName("AmaliaKoinComponentKt")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools

/**
 * Provides access to the Amalia module koin by qualifier.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : AmaliaModule<*>> AmaliaKoinComponent.amaliaInject
    (mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(), noinline parameters: (() -> ParametersHolder)? = null): Lazy<T> {
    // Nothing is resolved until the Lazy is first read, so the context only has to be started
    // before that read.
    return lazy(mode = mode) {
        val className = T::class.java.simpleName
        (
            getKoin().scopeRegistry.rootScope.get(
                clazz = AmaliaModule::class,
                qualifier = named(className),
                parameters = parameters,
            )
            ) as T
    }
}
