/*
 * Maps a closed set of icon choices to drawable resource ids. Each data object fixes one id when
 * it is constructed, and callers read iconRes to load that drawable.
 */
package app.article

import androidx.annotation.DrawableRes
import app.resources2.DrawableIds

/**
 * Because the class is sealed, a when over IconType can be exhaustive without an else branch, so
 * adding an object makes such callers handle it.
 */
sealed class IconType(@DrawableRes val iconRes: Int) {
    data object Bell : IconType(DrawableIds.bell)
    data object Facebook : IconType(DrawableIds.facebook)
    data object X : IconType(DrawableIds.x)
    data object Mappin : IconType(DrawableIds.mappin)
    data object Listen : IconType(DrawableIds.listen)
    data object QuestionMarkInCircle : IconType(DrawableIds.question_mark_in_circle)
    data object Triangle : IconType(DrawableIds.triangle)
    data object XMark : IconType(DrawableIds.xmark)
    data object ChevronDown : IconType(DrawableIds.chevron_down)
    data object HalfCircle : IconType(DrawableIds.halfcircle)
    data object Search : IconType(DrawableIds.search)
    data object ChevronRight : IconType(DrawableIds.chevron_right)
    data object Comments : IconType(DrawableIds.comments)
    data object WhatsApp : IconType(DrawableIds.whatsapp)
    data object Speaker : IconType(DrawableIds.speaker)
}
