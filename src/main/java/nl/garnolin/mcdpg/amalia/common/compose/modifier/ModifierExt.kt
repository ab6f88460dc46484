/*
 * Adds two Modifier helpers. One appends a modifier chain only when a flag is true. The other
 * makes an element clickable without any ripple indication.
 */
package nl.garnolin.mcdpg.amalia.common.compose.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier) = when {
    condition -> then(modifier(Modifier))
    else -> this
}

fun Modifier.noRippleClickable(onClick: () -> Unit) = composed {
    // Composed lets remember work inside a modifier, so each use site keeps one interaction source
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
}
