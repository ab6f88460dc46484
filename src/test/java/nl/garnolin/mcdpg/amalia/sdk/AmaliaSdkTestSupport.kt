package nl.garnolin.mcdpg.amalia.sdk

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

/**
 * The SDK's Koin context is a process-wide singleton that starts once: tests close it and drop it
 * so that the next test class can install the SDK again. The host's setup also registers
 * AmaliaLifecycle once per process; that registration is dropped too, so that the next test's
 * application is followed.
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
}
