/*
 * Holds reusable composable lambdas for the home page: a lazy-list spacer item and a Scaffold that
 * shows HomePageContent filled with mock sections. The Scaffold takes lambda-2 as its content, so
 * the inner padding it supplies reaches HomePageContent through the modifier.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import f0.s0_2
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters

object `ComposableSingletons$HomePageContentKt` {

    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = s0_2.b(Modifier.amaliaPlatformSpacing()))
    }

    /**
     * Passes fixed inputs: the title "Podcast", the mock sections, empty favourites, a true flag,
     * an empty flow that completes without emitting, and a callback that ignores both of its
     * arguments.
     */
    internal val `lambda-2`: @Composable (PaddingValues) -> Unit = { innerPadding ->
        HomePageContent(
            "Podcast",
            PodcastHomeMockData.sections,
            FavouritesParameters.EMPTY,
            true,
            emptyFlow(),
            { _, _ -> },
            e0_2.f(x_2.h(Modifier, innerPadding), 0f, 1, null)
        )
    }

    // Scaffold showing the home page filled with mock podcast sections
    internal val `lambda-3`: @Composable () -> Unit = {
        Scaffold(content = `lambda-2`)
    }
}
