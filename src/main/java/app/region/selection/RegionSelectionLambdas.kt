/*
 * Provides two list headers as shared lambdas, each passing a resource title to
 * RegionSelectHeader.
 */
package app.region.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobile7sur7.R

internal object RegionSelectionLambdas {
    /**
     * The LazyItemScope receiver matches a lazy list's item content type, so this can be passed
     * straight to item().
     */
    val searchResultsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        RegionSelectHeader(stringResource(R.string.region_searc_results_header))
    }

    val recentRegionsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        RegionSelectHeader(stringResource(R.string.region_recent_regions_header))
    }
}
