package nl.garnolin.mcdpg.amalia.sdk

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry

/**
 * Holds what AmaliaSdk.install set up, for the code that is not reached through Koin.
 */
class AmaliaSdkRegistry private constructor() {

    private var registry: AmaliaModuleRegistry? = null

    val moduleRegistry: AmaliaModuleRegistry
        get() = registry ?: throw AmaliaIllegalStateException("AmaliaSdk has not been installed")

    internal fun register(moduleRegistry: AmaliaModuleRegistry) {
        registry = moduleRegistry
    }

    companion object {
        @JvmStatic
        val instance: AmaliaSdkRegistry = AmaliaSdkRegistry()
    }
}
