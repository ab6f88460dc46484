/*
 * Exposes a public top-level value that wraps NewsItemsColumnPreview in a composable lambda,
 * together with a key string, the name "Default Group", the preview's name, null and false.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.runtime.Composable
import zc.b_2

public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemnewsDefaultGroupNewsItemsColumnPreview: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news_null_DefaultGroup_NewsItemsColumnPreview_0_null",
        "Default Group",
        "NewsItemsColumnPreview",
        "",
        @Composable { NewsItemsColumnPreview() },
        null,
        false
    )
