/*
 * Shows the live mark with no content description, so accessibility services treat it as
 * decoration. The caller's modifier comes first in the chain and the height is appended after it.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R

/** The live mark on a teaser's picture, smaller on small teasers. */
@Composable
fun LiveIndicator(modifier: Modifier = Modifier, isSmallTeaser: Boolean) {
    // The height is 16 dp for a small teaser and 24 dp for any other teaser.
    Image(
        painter = painterResource(R.drawable.live_indicator),
        contentDescription = null,
        modifier = modifier.height(if (isSmallTeaser) 16.dp else 24.dp),
    )
}
