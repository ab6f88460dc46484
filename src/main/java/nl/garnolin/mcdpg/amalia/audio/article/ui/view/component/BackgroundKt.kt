/*
 * Draws a full-width row with the theme's background colour and 5dp rounded corners, placing
 * caller content from the start edge and centring it vertically; the preview shows it with sample
 * text.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import androidx.compose.material3.Text

@Composable
internal fun Background(content: @Composable RowScope.() -> Unit) {

    // Read from the composition, so the colour follows whichever theme is provided above this
    // call.
    val colors = LocalArticleAudioEmbedTheme.current.colors

    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so children that
    // fill max height stretch only to that.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                color = colors.background,
                shape = RoundedCornerShape(5.dp),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invoked with the Row as receiver, so children can use RowScope modifiers such as weight.
        content.invoke(this)
    }
}

@Preview
@Composable
fun PreviewBackground() {

    PreviewRoot {
        Background {
            Text(text = "Test")
        }
    }
}
