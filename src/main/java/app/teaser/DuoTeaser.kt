package app.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import or.ArticleTapEvent
import app.section.teasers.SectionConfig
import app.teaser.utils.SectionStyle
import app.teaser.utils.TeaserUtils
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun DuoTeaserCompose(
    duoItems: List<ArticleItem>,
    onItemTap: (event: ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig) {
    // Width to height is 1.333, so a 400dp wide row is 300dp tall.
    Row(
        modifier = Modifier
            .aspectRatio(1.333f, matchHeightConstraintsFirst = false)
            .padding(
                horizontal = 10.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Null entries are skipped. Each teaser has weight 1f, so items share the width left after
        // the 10dp gaps equally.
        for (mirrorTeaser in duoItems.filterNotNull()) {
            // The layout format is forced to DUO for each teaser.
            TeaserUtils.ArticleTeaser(mirrorTeaser, onItemTap,Modifier.weight(1f), sectionConfig.copy(teaserLayoutFormat = SectionStyle.DUO))
        }
    }
}
