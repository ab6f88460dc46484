/*
 * Wraps a supermenu entry's content in a flat, full-width Material card with 5 dp rounded corners
 * and the theme's supermenu card colour.
 */
package supermenu.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pritefen.compose.superMenuCardBgColor

/**
 * The card that every supermenu entry sits in; a tap anywhere on it calls onClick.
 */
@Composable
fun CardContainer(content: @Composable () -> Unit, onClick: () -> Unit) {
    // clickable is applied on the card's own modifier, so the whole card surface responds to a
    // tap.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(5.dp),
        backgroundColor = MaterialTheme.colors.superMenuCardBgColor,
        elevation = 0.dp,
    ) {
        // The content is placed as given, so any inner padding is up to the caller.
        content()
    }
}
