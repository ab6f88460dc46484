/*
 * Draws a fixed skeleton for an article that is still loading. It takes no data and keeps no
 * state, so it can be shown before any content arrives.
 */
package app.article.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** An article's placeholder while it loads: grey blocks where its picture, title and text come. */
@Composable
fun ArticleLoadingTemplate(modifier: Modifier = Modifier) {
    // One half-transparent light grey is used for every block.
    val block = Color.LightGray.copy(alpha = 0.5f)
    Column(modifier = modifier.padding(vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Picture block: its height follows from its width at 3:2, so a 300 dp wide screen gives a
        // 200 dp tall block.
        Box(Modifier.fillMaxWidth().aspectRatio(1.5f).background(block))
        // The title block is taller than the text lines below it.
        Box(Modifier.fillMaxWidth().height(28.dp).background(block))
        // Four 16 dp lines stand for the body text, spaced 12 dp apart like the blocks above.
        repeat(4) { Box(Modifier.fillMaxWidth().height(16.dp).background(block)) }
    }
}
