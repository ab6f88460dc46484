/*
 * Draws a small rounded square holding a centred right-arrow icon, used at the end of supermenu
 * cards. The selected flag only changes the square's fill.
 */
package supermenu.cards

import com.pritefen.compose.superMenuBgColor
import com.pritefen.compose.superMenuCardIconColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pritefen.compose.MaterialThemeCompose
import be.pellatix.android.news.mobile7sur7.R
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Chevron used at the end of some supemenu cards.
 */
@Composable
fun Chevron(selected: Boolean = false) {
    // The square is 30dp with 4dp corners and zero elevation, so no shadow is drawn.
    Surface(
        modifier = Modifier.size(30.dp),
        shape = RoundedCornerShape(4.dp),
        color = when (selected) {
            // When selected, the fill is dropped so the arrow sits on whatever is behind it;
            // otherwise the theme's supermenu background colour shows.
            true -> Color.Transparent
            else -> MaterialTheme.colors.superMenuBgColor
        },
        elevation = 0.dp,
    ) {
        // The full-width box gives the icon room to be aligned to the centre of the square.
        Box(modifier = Modifier.fillMaxWidth()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = MaterialTheme.colors.superMenuCardIconColor
            )
        }
    }
}
