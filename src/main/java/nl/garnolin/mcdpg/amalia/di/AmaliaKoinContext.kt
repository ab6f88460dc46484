/*
 * Holds one process-wide KoinApplication for the Amalia SDK, kept separate from any global Koin.
 * Callers get the singleton through getInstance, call start once with an Android Context, and then
 * load modules and resolve instances from the root scope. Every accessor except getKoinApplication
 * goes through requireKoin, so each one throws AmaliaIllegalStateException until start has run.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.di

import android.content.Context

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication

/**
 * A wrapper for koin that is used to start the standalone koin-core.
 */
class AmaliaKoinContext private constructor() {

    /**
     * Null until start runs; start refuses to replace it once it is set.
     */
    private var koinApplication: KoinApplication? = null

    /**
     * Bind [modules] to a running`KoinApplication`
     */
    fun load(modules: List<Module>) {
        val koin = requireKoin(purpose = "Load modules")
        koin.loadModules(modules)
        // Definitions in the new modules that are marked eager are built now instead of on first
        // request.
        koin.createEagerInstances()
    }

    inline fun <reified T : Any> get(qualifier: Qualifier? = null, noinline parameters: (() -> ParametersHolder)? = null): T {
        val koin = requireKoin(purpose = "Inject koin instances")
        return koin.scopeRegistry.rootScope.get(
            clazz = T::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }

    /**
     * Provides access to the Amalia module koin by qualifier.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : AmaliaModule<*>> getAmaliaModule(
        noinline parameters: (() -> ParametersHolder)? = null,
    ): T {
        // Lookup uses AmaliaModule as the key type and the concrete type's simple name as the
        // qualifier, so a type named SampleModule resolves the definition qualified
        // "SampleModule". The reified cast then turns that definition into T.
        val className = T::class.java.simpleName
        val koin = requireKoin(purpose = "Inject koin instances")
        return (
            koin.scopeRegistry.rootScope.get(
                clazz = AmaliaModule::class,
                qualifier = named(className),
                parameters = parameters,
            )
            ) as T
    }

    fun getKoinApplication(): KoinApplication? = koinApplication

    fun requireKoin(purpose: String): Koin {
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
        koinApplication = koinApplication {
            // Passing the application context keeps Koin from holding a shorter-lived Context such
            // as an Activity.
            androidContext(context.applicationContext)
        }
    }

    companion object {

        @Volatile
        private var sharedInstance: AmaliaKoinContext? = null

        /**
         * Exposed to Java as requireInstance(), with the same result as getInstance.
         */
        @get:JvmName("requireInstance")
        val instance: AmaliaKoinContext
            get() = getInstance()

        fun getInstance(): AmaliaKoinContext {
            // Creation is synchronized on the companion, so concurrent first calls still share one
            // instance.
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
