/*
 * Builds one TodayPageContent preview entry for each screen configuration from
 * ScreenConfigPreviewProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import jc.ComposePreview
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider

/**
 * The index i is appended to each id so the entries differ. The list is built once, when this
 * property is initialized, and each body captures its own config.
 */
public val nldpgmediamcdpgamaliadestinationgamesfeaturehometodayDefaultGroupPreviewTodayPageContent: List<ComposePreview> =
    ScreenConfigPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
        ComposePreview(id =
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.today_null_DefaultGroup_PreviewTodayPageContent_0_null_$i",
            group = "Default Group", name = "PreviewTodayPageContent", params = "", body = {
            PreviewTodayPageContent(config = previewParam)
        }, isDefaultStyle = false)
    }.toList()
