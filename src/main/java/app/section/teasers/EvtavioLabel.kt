package app.section.teasers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.article.Label
import app.article.LabelColors
import app.article.LabelSize
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun EvtavioLabel(article: ArticleItem, modifier: Modifier) {
    if (article.isEvtavio) {
        val label = article.label
        // Nothing renders for a null, empty or whitespace-only label, even when the article is an
        // evtavio.
        if (label != null && !label.isBlank()) {
            Label(
                modifier = modifier,
                text = article.label?.uppercase() ?: "",
                colors = LabelColors.Evtavio,
                size = LabelSize.Large,
            )
        }
    }
}
