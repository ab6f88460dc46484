/*
 * Supplies composable lambdas for lazy-list content and icon slots: an empty tinted inset block, a
 * fixed vertical gap and a white back-arrow icon without a content description.
 */
package app.collections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R

object CollectionsListComposables {

    /**
     * Padding before the background leaves a 16dp uncoloured margin on each side, and padding
     * after it adds 16dp inside, so the empty box is 32dp tall and fills the width minus those
     * margins.
     */
    val item: @Composable (LazyItemScope.() -> Unit)
        get() = {
            // Padded inset block with a background colour and no content
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(colorResource(id = R.color.collections_inset_bg_color))
                    .padding(16.dp),
            ) {
            }
        }

    /**
     * Adds a 32dp vertical gap with no width set.
     */
    val spacer: @Composable (LazyItemScope.() -> Unit)
        get() = {
            Spacer(
                modifier = Modifier
                    .height(32.dp)
            )
        }

    val backIcon: @Composable () -> Unit
        get() = {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back_black_24dp),
                contentDescription = null,
                tint = Color.White
            )
        }
}
