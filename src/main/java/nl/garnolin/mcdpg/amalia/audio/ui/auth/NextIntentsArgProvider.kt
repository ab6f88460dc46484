/*
 * Supplies an Activity property delegate that, on first read, takes the AmaliaNextIntentStack
 * stored under a given key from the Activity's launch Intent extras, and throws
 * IllegalArgumentException when it is absent.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import android.app.Activity
import nl.garnolin.mcdpg.amalia.util.delegate.LazyProvider
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack
import kotlin.reflect.KProperty

/**
 * Provide a lazy means of acquiring the NextIntents argument from an Activity.
 */
internal fun Activity.nextIntentsArgProvider(key: String) =
    NextIntentsArgProvider(key, this)

internal class NextIntentsArgProvider(
    private val key: String,
    private val activity: Activity
) : LazyProvider<AmaliaNextIntentStack> {

    override operator fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<AmaliaNextIntentStack> {
        // Nothing is read until the property is first accessed, so a missing extra shows up at
        // that point, not when the delegate is created.
        return lazy {
            val extras = activity.intent?.extras
                ?: throw IllegalArgumentException("No arguments passed")
            (extras.get(key) as? AmaliaNextIntentStack)
                ?: throw IllegalArgumentException("$key argument is required.")
        }
    }
}
