@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.di

import a30.b_2

import android.content.Context

import hx.o0_2

import t20.a_2

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * A wrapper for koin that is used to start the standalone koin-core.
 */
class AmaliaKoinContext private constructor() {

    /**
     * Null until start runs and never reset afterwards, so start can succeed at most once per
     * instance.
     */
    private var koinApplication: b_2? = null

    /**
     * Bind [modules] to a running`b_2`
     */
    fun load(modules: List<g30.a_2>) {
        val koin = requireKoin(purpose = "Load modules")
        koin.loadModules(modules)
        koin.createEagerInstances()
    }

    inline fun <reified T : Any> get(qualifier: i30.a_2? = null, noinline parameters: (() -> h30.a_2)? = null): T {
        val koin = requireKoin(purpose = "Inject koin instances")
        return koin.scopeRegistry.rootScope.get(
            clazz = o0_2.b(T::class.java),
            qualifier = qualifier,
            parameters = parameters,
        )
    }

    /**
     * Provides access to the Amalia module koin by qualifier.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : AmaliaModule<*>> getAmaliaModule(
        noinline parameters: (() -> h30.a_2)? = null,
    ): T {
        // Same simple-name qualifier rule as amaliaInject; a module registered under a wrong name
        // fails the cast with ClassCastException here.
        val className = T::class.java.simpleName
        val koin = requireKoin(purpose = "Inject koin instances")
        return (
            koin.scopeRegistry.rootScope.get(
                clazz = o0_2.b(AmaliaModule::class.java),
                qualifier = i30.b_2.b(className),
                parameters = parameters,
            )
            ) as T
    }

    fun getKoinApplication(): b_2? = koinApplication

    /**
     * Throws AmaliaIllegalStateException that includes the purpose while start has not run.
     */
    fun requireKoin(purpose: String): a30.a_2 {
        return koinApplication?.koin
            ?: throw AmaliaIllegalStateException(
                "AmaliaKoinContext has not been started. It must be started before: $purpose",
            )
    }

    fun start(context: Context) {
        if (koinApplication != null) {
            throw AmaliaIllegalStateException("AmaliaKoinWrapper has already been started")
        }
        // Startup koin
        koinApplication = m30.b_2.a {
            // Only the application context is passed on, never the given context itself.
            a_2.a(this, context.applicationContext)
        }
    }

    companion object {

        @Volatile
        private var sharedInstance: AmaliaKoinContext? = null

        @get:JvmName("requireInstance")
        val instance: AmaliaKoinContext
            get() = getInstance()

        fun getInstance(): AmaliaKoinContext {
            // Every access takes the lock, so concurrent first calls still share one instance.
            return synchronized(this) {
                if (sharedInstance != null) {
                    sharedInstance as AmaliaKoinContext
                } else {
                    AmaliaKoinContext().also {
                        sharedInstance = it
                    }
                }
            }
        }
    }
}
