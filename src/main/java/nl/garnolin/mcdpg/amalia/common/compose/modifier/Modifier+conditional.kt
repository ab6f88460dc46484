/*
 * Applies the given modifier block only when the condition holds, and otherwise returns the chain
 * unchanged.
 */
package nl.garnolin.mcdpg.amalia.common.compose.modifier

import androidx.compose.ui.Modifier

fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    when (condition) {
        true -> this.then(Modifier.modifier())
        false -> this
    }
