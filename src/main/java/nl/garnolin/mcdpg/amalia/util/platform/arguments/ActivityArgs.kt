package nl.garnolin.mcdpg.amalia.util.platform.arguments

import android.app.Activity

/**
 * Reads the launch intent's extra [key] when first used; a missing extra or one of another type
 * throws IllegalArgumentException.
 */
inline fun <reified T> Activity.args(key: String): Lazy<T> = lazy {
    @Suppress("DEPRECATION")
    val value = intent?.extras?.get(key)
    value as? T ?: throw IllegalArgumentException("$key argument is required.")
}
