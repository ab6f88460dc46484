/*
 * Keeps one composable lazy-list item that draws an empty Spacer whose modifier takes the raw
 * value of PodcastHomeDefaults.sectionSpacing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$HomePageSectionKt` {

    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = e0_2.i(Modifier, PodcastHomeDefaults.sectionSpacing.value))
    }
}
