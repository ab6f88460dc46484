/*
 * Holds three shared composable lambdas: a white close icon, a FloatingToolbar whose close handler
 * does nothing, and that same toolbar drawn inside a Surface, with the third reusing the second by
 * reading it from this object.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import r0.a_2
import t0.c_2
import t1.s1_2

@Suppress("all")
@PublishedApi
internal object FloatingToolbarSingletons {
    // Close icon shown in the floating toolbar
    @JvmField
    val lambda1: @Composable () -> Unit = @Composable {
        // The label comes from the shared string table under the close key, so accessibility
        // services can announce it, while the white tint is fixed rather than taken from the
        // theme.
        Icon(
            imageVector = c_2.a(a_2.a.a()),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            tint = AmaliaColors.White
        )
    }

    @JvmField
    val lambda2: @Composable () -> Unit = @Composable {
        // The close handler is empty, so tapping close here has no effect.
        FloatingToolbar(onClose = {})
    }

    @JvmField
    val lambda3: @Composable () -> Unit = @Composable {
        Surface(color = s1_2.b.g()) {
            // Reads lambda2 when composed, so the surface wraps the same toolbar definition
            // instead of a copy.
            FloatingToolbarSingletons.lambda2()
        }
    }
}
