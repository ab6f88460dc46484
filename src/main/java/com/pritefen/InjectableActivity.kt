package com.pritefen

import app.base.ActivityInjector

/**
 * MainActivity's base: once its context is available, the activity component fills MainActivity's
 * injected fields (ActivityInjector, through MainActivityFieldSetter), once per instance.
 */
abstract class InjectableActivity : DeepLinkActivity() {

    private var injected = false

    override fun onContextAvailable() {
        if (!injected) {
            injected = true
            (component as ActivityInjector).inject(this as MainActivity)
        }
    }

    /**
     * The SDKs that need the main screen start here; the application sets up the others, so
     * there is none left to start.
     */
    protected open fun initSdks() = Unit
}
