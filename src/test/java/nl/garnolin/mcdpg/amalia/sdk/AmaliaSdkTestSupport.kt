package nl.garnolin.mcdpg.amalia.sdk

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The SDK's Koin context is a process-wide singleton that starts once: tests close it and drop it
 * so that the next test class can install the SDK again.
 */
internal fun closeAmaliaSdk() {
    AmaliaKoinContext.instance.getKoinApplication()?.close()
    AmaliaKoinContext::class.java.getDeclaredField("sharedInstance").apply {
        isAccessible = true
        set(null, null)
    }
}
