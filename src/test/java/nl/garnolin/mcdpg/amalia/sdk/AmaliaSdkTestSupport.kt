package nl.garnolin.mcdpg.amalia.sdk

import android.content.ComponentName
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AudioPlayerService
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's Koin context is a process-wide singleton that starts once: tests close it and drop it
 * so that the next test class can install the SDK again. The host's setup also registers
 * AmaliaLifecycle once per process; that registration is dropped too, so that the next test's
 * application is followed, and so are the bookmark provider and the audio player coordinator that
 * the first read keeps.
 */
internal fun closeAmaliaSdk() {
    AmaliaKoinContext.instance.getKoinApplication()?.close()
    AmaliaKoinContext::class.java.getDeclaredField("sharedInstance").apply {
        isAccessible = true
        set(null, null)
    }
    AmaliaLifecycle::class.java.getDeclaredField("registered").apply {
        isAccessible = true
        set(null, false)
    }
    // The bookmark provider's instance is a process-wide lazy as well: it is made to resolve anew from the next SDK.
    MCDPGPodcastBookmarkProvider::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null).let { lazy ->
        lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
            .set(lazy, { AmaliaKoinContext.instance.requireKoin("test").get<MCDPGPodcastBookmarkProvider>() })
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }
    // So is the audio player coordinator (its players' media controller comes from the SDK that built it).
    Class.forName("nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinatorKt")
        .getDeclaredField("MCDPGAudioPlayerCoordinator\$delegate").apply { isAccessible = true }.get(null).let { lazy ->
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
                .set(lazy, { AmaliaKoinContext.instance.requireKoin("test").get<LocalAudioPlayerCoordinatorFactory>().create() })
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
}

/** Installs the SDK for the test's application with the app's brand settings and the given modules. */
internal fun installSdk(vararg modules: AmaliaModule<*>) = AmaliaSdk.install(
    context = RuntimeEnvironment.getApplication(),
    settings = AmaliaSdkSettings.Builder("7sur7").build(),
    modules = modules.toList(),
)

/**
 * Installs the SDK with the modern audio player (the modules that the audio tests share) and the
 * given modules. Robolectric binds no services, so the player's controller connection fails (the
 * monitor is told). The SDK's Monitor (the Sentry one) is not in the build: a quiet one stands in.
 */
internal fun installAudioSdk(vararg modules: AmaliaModule<*>): Koin {
    val context = RuntimeEnvironment.getApplication()
    shadowOf(context).declareComponentUnbindable(ComponentName(context, AudioPlayerService::class.java))
    installSdk(
        AmaliaUtilKotlinModule {}, AmaliaUtilPlatformModule {}, AmaliaAssetsModule {},
        AmaliaPersistenceModule {}, AmaliaMediaDataModule {}, AmaliaTrackingModule {},
        AmaliaMonitoringModule({ error("Crashlytics is not set up in this test") }) {},
        AmaliaPlayerCommonModule {}, AmaliaPlayerModernCoreModule {}, AmaliaPlayerModernTrackingModule {},
        AmaliaPlayerModernAudioModule {}, *modules,
    )
    return AmaliaKoinContext.instance.requireKoin("test").apply {
        loadModules(listOf(module { factory<Monitor> { QuietMonitor } }))
    }
}

internal object QuietMonitor : Monitor {
    override fun startSession() = Unit
    override fun addOthers(key: String, others: Map<String, Any>) = Unit
    override fun addBreadcrumb(msg: String, category: String?) = Unit
    override fun setTag(key: String, value: String) = Unit
    override fun toMap(): Map<String, Any> = emptyMap()
    override fun startMeasurement(key: String, eventType: String, task: String) = Unit
    override fun endMeasurement(key: String, eventType: String, status: EventStatus, throwable: Throwable?) = Unit
    override fun sendException(throwable: Throwable) = Unit
}
