package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R

/**
 * The icon of [iconType] at [size] in [tint] on a round badge in the brand colour, as the settings
 * rows lead with it.
 */
@Composable
fun IconRow(modifier: Modifier = Modifier, iconType: IconType, size: IconSize, contentDescription: String?, tint: Color) {
    Box(
        modifier = modifier
            .background(colorResource(R.color.brandColor), CircleShape)
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(type = iconType, size = size, tint = tint, contentDescription = contentDescription)
    }
}
