package nl.garnolin.mcdpg.amalia.common.compose.click

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Consumes clicks without a ripple so they don't reach the views underneath.
fun Modifier.blockClicks(): Modifier = composed {
    // Remembered so the same interaction source is kept across recompositions instead of being
    // recreated each time.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {}
    )
}
