package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews

/**
 * Lazily reads the intent extra for [key], falling back to [default]; throws when neither is available.
 */
public inline fun <reified T> Activity.extra(key: String, default: T? = null): Lazy<T> =
    lazy {
        // A missing intent, missing extras or a value of another type all fall back to default.
        val value = intent?.extras?.get(key)
        // Throws IllegalArgumentException with the key as message when both are null.
        requireNotNull(if (value is T) value else default) { key }
    }

/**
 * Lazily reads the intent extra for [key], falling back to [default].
 */
public inline fun <reified T> Activity.extraOrNull(key: String, default: T? = null): Lazy<T?> =
    lazy {
        val value = intent?.extras?.get(key)
        if (value is T) value else default
    }

/**
 * Throws if the content view is missing or is not a ViewGroup.
 */
public val Activity.androidContentRoot: ViewGroup
    get() = findViewById<View>(android.R.id.content) as ViewGroup

public fun Activity.findViewsBySelector(filter: View.() -> Boolean): List<View> {
    return androidContentRoot.allViews.filter(filter).toList()
}
