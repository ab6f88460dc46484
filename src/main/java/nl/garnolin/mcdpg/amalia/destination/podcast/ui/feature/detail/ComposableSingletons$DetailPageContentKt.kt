/*
 * Holds the composable lambdas for the podcast detail page content as singleton values, each built
 * once when the object is first used. lambda_4 is the entry point: it renders a Scaffold whose
 * content is lambda_3. lambda_3 fills DetailPageContent with mock items, empty favourites and
 * no-op callbacks, and passes the Scaffold's padding into the page modifier. lambda_1 and lambda_2
 * are separate pieces: one shows a LoadMoreRow and the other an empty Spacer.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.e_2
import f0.b0_2
import f0.s0_2
import g0.c_2
import g3.i_2
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.LoadMoreRow
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$DetailPageContentKt` {
    /**
     * Shows a LoadMoreRow with its default arguments and reads nothing from its receiver.
     */
    internal val lambda_1: @Composable c_2.() -> Unit = {
        LoadMoreRow()
    }

    /**
     * The Spacer draws nothing itself, so its size comes only from the modifier chain, which ends
     * in amaliaPlatformSpacing.
     */
    internal val lambda_2: @Composable c_2.() -> Unit = {
        Spacer(modifier = s0_2.b(x_2.m(e_2.a_5, 0.0f, 0.0f, 0.0f, i_2.h(50), 7, null).amaliaPlatformSpacing()))
    }

    // Scaffold content: the detail page filled with mock data and no-op callbacks.
    internal val lambda_3: @Composable (b0_2) -> Unit = { innerPadding ->
        DetailPageContent(
            nl.garnolin.mcdpg.amalia.destination.podcast.ui.R.drawable.img_placeholder,
            PreviewItemsProvider(DetailMockData.detailPageItems),
            FavouritesParameters.EMPTY,
            previewShareInfo,
            true,
            false,
            {},
            {},
            {},
            e0_2.f(x_2.h(e_2.a_5, innerPadding), 0.0f, 1, null),
        )
    }

    /**
     * This is the only place lambda_3 runs inside a Scaffold, and the Scaffold supplies the
     * innerPadding that lambda_3 applies to the page.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Scaffold(content = lambda_3)
    }
}
