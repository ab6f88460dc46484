/*
 * Resolves a theme attribute into a fresh TypedValue; an attribute that does not resolve returns
 * that value unfilled rather than signalling failure.
 */
package ads.container

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

public fun Resources.Theme.resolveThemeAttribute(@AttrRes resId: Int, resolveRefs: Boolean = true): TypedValue {
    val typedValue = TypedValue()
    resolveAttribute(resId, typedValue, resolveRefs)
    return typedValue
}
