/*
 * Draws the "new" badge image at a fixed 15 dp height, added after any modifier the caller passes
 * in.
 */
package app.compose.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun NewLabel(modifier: Modifier = Modifier) {
    // A null content description marks the badge as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(id = R.drawable.ic_new_label),
        contentDescription = null,
        modifier = modifier.height(15.dp)
    )
}
