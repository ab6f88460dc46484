/*
 * Renders an AdvertisementPack's ads in a padded column, two to a row, and skips any ad whose slot
 * state in AdViewModel is Hidden. Each ad's hashCode is the key for its state lookup and is also
 * the index handed to AdItem. The outer loop opens a Row at each even index, and the inner loop
 * draws ads into that Row and advances the shared index.
 */
package app.teasers.ad

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.AdViewModel
import adslot.AdSlot
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.ADTeaser
import com.dallania.module.network.model.AdvertisementPack

@Suppress("FunctionName")
@Composable
fun AdvertisementPackTeaser(
    item: AdvertisementPack,
    adContext: Context,
    viewModel: AdViewModel = viewModel()
) {
    val ads = item.ads
    Column(modifier = Modifier.padding(10.dp)) {

        // Both loops share this index, and only the inner loop increments it. For example, with 3
        // ads, the first Row draws ads 0 and 1 and breaks at 2, and the second Row draws ad 2 and
        // stops at 3. An empty list draws nothing.
        var index = 0
        while (index < ads.size) {
            // Ads are laid out two per row
            if (index % 2 == 0) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    while (index < ads.size) {
                        val ad: ADTeaser = ads[index]
                        // Check if this ad is hidden before rendering it
                        val adState = viewModel.state.collectAsState().value.ads[ad.hashCode()]
                        if (adState !is AdSlot.Hidden) {
                            // weight(1f) gives each shown ad an equal share of the row.
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Column {
                                    AdItem(
                                        adContext = adContext,
                                        staticConfig = ad.extras ?: emptyMap(),
                                        index = ad.hashCode()
                                    )
                                    Divider(color = colorResource(id = R.color.dividerColor))
                                    Spacer(modifier = Modifier
                                        .fillMaxWidth()
                                        .height(10.dp))
                                }
                            }
                        }

                        index++

                        if (index % 2 == 0) {
                            break
                        }
                    }
                }
            }
        }
    }
}
