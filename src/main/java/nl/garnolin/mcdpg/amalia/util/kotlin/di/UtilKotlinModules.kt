/*
 * Declares the util-kotlin module's Koin definitions: the registered module and its settings, the
 * main and IO coroutine dispatchers under named qualifiers, and a factory for delayed loopable
 * tasks that is given both dispatchers.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // The registry result is cast to the module class. An entry of another type ends in the
        // same error as a missing one.
        get<AmaliaModuleRegistry>().get(AmaliaUtilKotlinModule::class) as? AmaliaUtilKotlinModule
            ?: error("No module registered for ${AmaliaUtilKotlinModule::class}")
    }
    factory { get<AmaliaUtilKotlinModule>().settings }
}

private val dispatcherModule = module {
    // Both are bound under qualifiers because they share the CoroutineDispatcher type; an
    // unqualified get would find neither.
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher) { Dispatchers.Main }
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher) { Dispatchers.IO }
}

private val taskModule = module {
    factory {
        // Builds a fresh factory on each request, each given the two shared dispatchers.
        AmaliaDelayedLoopableTask.Factory(
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

internal fun getUtilKotlinModules(): List<Module> = listOf(amaliaModule, dispatcherModule, taskModule)
