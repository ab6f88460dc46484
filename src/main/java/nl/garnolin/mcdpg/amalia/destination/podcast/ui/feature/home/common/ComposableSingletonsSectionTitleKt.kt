/*
 * Keeps composable lambdas as mutable singleton fields so they can be reused instead of rebuilt.
 * The two SectionTitle lambdas read their icon lambda from this object when they run, so
 * reassigning an icon field changes what they draw.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import r0.a_2

// Shared composable lambdas used by the section title and its previews.
object `ComposableSingletons$SectionTitleKt` {
    /**
     * Empty lambda that draws nothing.
     */
    internal var `lambda-1`: @Composable () -> Unit = {}

    internal var `lambda-2`: @Composable () -> Unit = {}

    /**
     * Passing null as the content description leaves the icon without an accessibility label.
     */
    internal var `lambda-3`: @Composable () -> Unit = {
        Icon(v0.a_2.a(a_2.d_2.a), null)
    }

    /**
     * Passes an empty subtitle slot.
     */
    internal var `lambda-4`: @Composable () -> Unit = {
        SectionTitle("Title", false, Modifier.padding(horizontal = 15.dp), {}, `ComposableSingletons$SectionTitleKt`.`lambda-3`)
    }

    internal var `lambda-5`: @Composable () -> Unit = {
        Icon(v0.a_2.a(a_2.d_2.a), null)
    }

    /**
     * The colors are read from the theme provided above this call, so the subtitle follows that
     * theme.
     */
    internal var `lambda-6`: @Composable () -> Unit = {
        val colors = LocalPodcastDestinationTheme.current.colors
        SectionTitle(
            "Title",
            false,
            Modifier.padding(horizontal = 15.dp),
            { Text("Subtitle", color = colors.bodyText) },
            `ComposableSingletons$SectionTitleKt`.`lambda-5`
        )
    }
}
