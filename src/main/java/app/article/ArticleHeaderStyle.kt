package app.article

import app.resources2.ArticleHeaderResources
import app.resources2.Colors

/**
 * Closed set of article header looks. Each object takes its background colour and title font from
 * shared resources, so a new header look needs a new object here.
 */
sealed class ArticleHeaderStyle constructor (
    val backgroundColor: Int,
    val titleFontFamily: String,
    val titleFontWeight: String
) {

    object EvtavioHeaderStyle: ArticleHeaderStyle(
        backgroundColor = Colors.articleNoteHeaderColorBackgroundEvtavio,
        titleFontFamily = ArticleHeaderResources.evtavioTitleFontFamily,
        titleFontWeight = ArticleHeaderResources.evtavioTitleFontWeight
    )

    object UamHeaderStyle: ArticleHeaderStyle(
        backgroundColor = Colors.articleNoteHeaderColorBackgroundUam,
        titleFontFamily = ArticleHeaderResources.uamTitleFontFamily,
        titleFontWeight = ArticleHeaderResources.uamTitleFontWeight
    )
}

/** The background colour of the note's bar. */
fun ArticleHeaderStyle.colorNoteBackground(): Int = backgroundColor

/** The font of the advertiser's or medium's name in the note, by name (see core.ui.util.fontFamily). */
fun ArticleHeaderStyle.fontFamily(): String = titleFontFamily

/** The weight of the advertiser's or medium's name in the note, by name. */
fun ArticleHeaderStyle.fontWeightAdvertiser(): String = titleFontWeight
