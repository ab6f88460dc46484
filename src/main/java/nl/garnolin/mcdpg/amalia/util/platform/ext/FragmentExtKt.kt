package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment

/**
 * Find an OnBackPressedDispatcherOwner in the hierarchy: the parent fragment first, then the context.
 */
public fun Fragment.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    // The parent fragment wins over the context; a wrapped context is not unwrapped, so null comes
    // back when neither implements the owner.
    val fallbackOnBackPressedDispatcherOwner = this.parentFragment as? OnBackPressedDispatcherOwner
    return fallbackOnBackPressedDispatcherOwner ?: this.context as? OnBackPressedDispatcherOwner
}
