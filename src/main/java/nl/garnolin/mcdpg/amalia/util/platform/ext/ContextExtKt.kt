/*
 * Extensions that walk a Context's ContextWrapper chain to the enclosing activity, resolve a theme
 * color attribute, and find the app's launcher activity class or an Intent for it.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity

/**
 * Loop through outward context and get nearest AppCompatActivity.
 *
 * `null` value will be returned in case of no activity.
 */
public fun Context?.activity(): AppCompatActivity? =
    when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> this.baseContext?.activity()
        else -> null
    }

@ColorInt
public fun Context.getColorFromAttr(@AttrRes attrColor: Int): Int {
    theme.obtainStyledAttributes(intArrayOf(attrColor))
        .apply {
            // Index 0 is used because only one attribute was requested, and 0 is returned when it
            // holds no color; recycle runs before returning because the TypedArray must be
            // released.
            val colorInt = getColor(0, 0)
            recycle()

            return colorInt
        }
}

/**
 * Returns null when the package has no launch intent or the class cannot be loaded, and any
 * exception from the lookup is swallowed.
 */
public fun Context.getLauncherClass(): Class<*>? = try {
    val packageName = applicationContext.packageName

    val targetIntent = packageManager.getLaunchIntentForPackage(packageName)
    val targetClassName = targetIntent?.component?.className
    targetClassName?.let { Class.forName(it) }
} catch (e: Exception) {
    null
}

public fun Context.getLauncherIntent(): Intent? {
    val launcherClass = getLauncherClass() ?: return null

    return Intent(this, launcherClass)
}

public fun Context.requireComponentActivity(): ComponentActivity {
    var context = this
    // Unwraps ContextWrapper layers until a ComponentActivity is reached; at a context that is not
    // a wrapper it stops, and the check below throws IllegalStateException.
    while (context !is ComponentActivity) {
        if (context is ContextWrapper) {
            context = context.baseContext
        } else {
            break
        }
    }

    check(context is ComponentActivity) {
        "No ComponentActivity found"
    }
    return context
}
