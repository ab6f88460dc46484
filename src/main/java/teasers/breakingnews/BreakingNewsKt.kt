/*
 * Draws the breaking-news banner as a single Compose Text: a full-width, bold, 18sp white headline
 * whose only outside input, apart from its two parameters, is the brandColor resource.
 */
package teasers.breakingnews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R

/**
 * A breaking-news block: its headline on the brand colour; a tap hands the headline to [onTap].
 */
@Composable
fun BreakingNews(title: String, onTap: (String) -> Unit) {
    // Modifier order matters here: background and clickable come before padding, so the brand
    // colour and the tap area also cover the 10dp by 12dp inset; with padding first, that margin
    // would stay uncoloured and untappable.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.brandColor))
            .clickable { onTap(title) }
            .padding(horizontal = 10.dp, vertical = 12.dp),
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}
