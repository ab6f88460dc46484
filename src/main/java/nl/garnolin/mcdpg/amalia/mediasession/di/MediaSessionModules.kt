/*
 * Wires the media-session feature into Koin dependency injection. One module exposes the
 * AmaliaMediaSessionModule registered with the SDK registry, along with its settings. The other
 * builds the notification, library-browsing, session-controller and player-manager forwarding
 * objects, resolving each constructor argument by type with get(). Entries declared with single
 * are created once on first request and then shared, so the custom action registry, the library
 * service state and the session repository each exist as one instance. Factory entries produce a
 * fresh object on every injection.
 */
package nl.garnolin.mcdpg.amalia.mediasession.di

import android.content.ComponentName

import androidx.media3.session.q_2

import i3.n_2

import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionModule
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaLibraryCallbackForwarder
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaBrowserWrapper
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryService
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryServiceState
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryUsecase
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaSessionServiceListener
import nl.garnolin.mcdpg.amalia.mediasession.library.PackageValidator
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomActionRegistry
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomButtonFactory
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationIntentProvider
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaSessionControllerAdapter
import nl.garnolin.mcdpg.amalia.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers

import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved lazily on first injection, so a missing registration throws IllegalStateException
    // from error() at that moment, not when the module is loaded.
    single<AmaliaMediaSessionModule> {
        (
            AmaliaSdkRegistry.instance.moduleRegistry
                .get(AmaliaMediaSessionModule::class)
                ?: error("No module registered for ${AmaliaMediaSessionModule::class}")
        ) as AmaliaMediaSessionModule
    }

    // Repeats the registry lookup instead of reusing the single above, failing the same way when
    // nothing is registered; the settings read at first request are then cached for the
    // container's lifetime.
    single<AmaliaMediaSessionSettings> {
        (
            (
                AmaliaSdkRegistry.instance.moduleRegistry
                    .get(AmaliaMediaSessionModule::class)
                    ?: error("No module registered for ${AmaliaMediaSessionModule::class}")
            ) as AmaliaMediaSessionModule
        ).settings
    }
}

private val mediaSessionModule = module {
    factory { q_2.c_2(get()).f() }
    factory { AmaliaCommandButtonMapper(get()) }
    factory { AmaliaCustomButtonFactory(get(), get()) }
    factory { AmaliaMediaSessionResumptionRepository(get()) }

    factory { AmaliaMediaLibraryUsecase(get(), get(), get(), get(), get()) }

    single { AmaliaMediaNotificationIntentProvider() }
    single { AmaliaCustomActionRegistry() }
    // A shared single, so every consumer reads and changes the same library service state.
    single { AmaliaMediaLibraryServiceState() }
    single { AmaliaSessionControllerAdapter(get(), get(), get()) }
    single { AmaliaLibraryCallbackForwarder(get(), get(), get()) }
    single { AmaliaPlayerManagerSessionRepository() }

    single {
        // The component name pairs the package of the injected context with the
        // AmaliaMediaLibraryService class, so the browser wrapper targets this app's own library
        // service.
        AmaliaMediaBrowserWrapper(
            context = get(),
            serviceComponent = ComponentName(get(), AmaliaMediaLibraryService::class.java),
            crashlytics = get()
        )
    }

    single {
        // The dispatcher comes from the binding registered under the mainDispatcher qualifier, not
        // from an unqualified binding of the same type.
        MediaSessionPlayerManagerForwarder(
            applicationContext = get(), // applicationContext
            playerManagerPool = get(),
            playerManagerSessionRepository = get(), // Repository for session management
            sessionControllerAdapter = get(),
            cache = get(),
            mainDispatcher = get(AmaliaKoinQualifiers.mainDispatcher),
            mediaSessionSettings = get()
        )
    }

    factory { n_2.e(get()) }

    factory {
        AmaliaMediaNotificationProvider(
            context = get(),
            mediaSessionSettings = get(),
            sessionControllerAdapter = get(),
            notificationManager = get(),
            amaliaStrings = get()
        )
    }

    // Being a factory, each injection gets a new validator instead of a shared one.
    factory { PackageValidator(get()) }

    factory {
        AmaliaMediaSessionServiceListener(
            context = get(),
            notificationProvider = get(),
            notificationManager = get(),
            mediaSessionSettings = get(),
            amaliaStrings = get()
        )
    }
}

/**
 * Both modules are exported together because several mediaSessionModule entries take
 * AmaliaMediaSessionSettings, which here only amaliaModule provides; loading one without the other
 * leaves those get() calls unresolved.
 */
val mediaSessionModules = listOf(
    amaliaModule,
    mediaSessionModule
)
