package t20

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/** koin-android's androidContext(...) under its obfuscated name. */
object a_2 {
    fun a(application: KoinApplication, context: Context): KoinApplication = application.androidContext(context)
}
