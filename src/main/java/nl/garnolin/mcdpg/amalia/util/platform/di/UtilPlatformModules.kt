/*
 * Declares the platform utilities' Koin definitions. One module exposes the registered
 * AmaliaUtilPlatformModule and its settings, and the other provides Android platform objects and
 * small helpers. utilPlatformModules joins both so they load together.
 */
package nl.garnolin.mcdpg.amalia.util.platform.di

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // A single, so the registry lookup runs once, on first request. If no
        // AmaliaUtilPlatformModule was registered, it fails with an error at that point.
        get<AmaliaModuleRegistry>().get(AmaliaUtilPlatformModule::class)
            ?: error("No module registered for ${AmaliaUtilPlatformModule::class}")
    }
    // A factory, so each request reads the module's settings as they are at that moment.
    factory { get<AmaliaUtilPlatformModule>().settings }
}

private val platformModule = module {
    single { HardwareInfo(get()) }
    single<LifecycleOwner>(AmaliaKoinQualifierUtilPlatform.appProcessLifecyleOwner) { ProcessLifecycleOwner.get() }
    single(AmaliaKoinQualifierUtilPlatform.mainLooper) { Looper.getMainLooper() }
    factory { ShareIntentRouter() }
    // A factory, so each request builds a new provider, and that provider gathers its log fields
    // again in its constructor.
    factory { AmaliaDefaultLogDataProvider(get()) }
}

internal val utilPlatformModules: List<Module> = listOf(amaliaModule, platformModule)
