/*
 * Supplies the default fade overlay color: black at 20% opacity.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.ui.graphics.Color

internal object BlurredImageDefaults {

    val fadeColor: Color = Color.Black.copy(alpha = 0.2f)
}
