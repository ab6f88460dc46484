package io.sentry.android.core

import android.content.Context

/** Sentry's io.sentry.android.core.SentryAndroid under its obfuscated name. */
object r0_2 {
    /** SentryAndroid.init(context, configuration). */
    fun f(context: Context, configuration: (SentryAndroidOptions) -> Unit) =
        SentryAndroid.init(context) { options -> configuration(options) }
}
