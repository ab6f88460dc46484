/*
 * Renders an ad teaser in a fixed 280 by 172 dp box, unless the ad view model reports this
 * teaser's slot as hidden.
 */
package app.promobanner

import ads.AdViewModel
import adslot.AdSlot
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.teasers.ad.AdItem
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.ADTeaser

@Composable
fun PromoAdItem(item: ADTeaser, adContext: Context, viewModel: AdViewModel = viewModel()) {
    // Reading the collected state makes this item recompose whenever the ad state changes.
    val state = viewModel.state.collectAsState().value
    // Slots are keyed by the teaser's hashCode, the same value passed as index below, so the two
    // must stay in step.
    val isHidden = state.ads[item.hashCode()] is AdSlot.Hidden

    if (!isHidden) {
        Box(
            modifier = Modifier
                .width(280.dp)
                .height(172.dp)
                .background(colorResource(R.color.primaryBackgroundColor))
        ) {
            // Null extras become an empty config through orEmpty.
            AdItem(
                adContext = adContext,
                staticConfig = item.extras.orEmpty(),
                index = item.hashCode()
            )
        }
    }
}
