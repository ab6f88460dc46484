package nl.garnolin.mcdpg.amalia.video.ui.view.fonts

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Provides easy access to [AmaliaVideoUiFontsProvider] injected globally through Koin.
 *
 * **IMPORTANT USAGE NOTE**: you can change the injected instance(s) of [AmaliaVideoUiFontsProvider]
 * by redefining the singleton(s) in your Koin module(s).
 */
object AmaliaVideoUiFontsProviderBinding {
    /** The [AmaliaVideoUiFontsProvider] currently in use, resolved lazily from the root Koin scope. */
    val instance: AmaliaVideoUiFontsProvider by lazy {
        // Resolved once on first access, then cached, so Koin redefinitions made afterwards are
        // ignored; a failed lookup retries next access.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaVideoUiFontsProvider>()
    }
}
