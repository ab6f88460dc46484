/*
 * Draws a note banner for an article header: a coloured row with an optional logo, an intro label
 * with the advertiser name, an optional link title and a question-mark icon, plus a popup row with
 * the note text that can open beneath it. Two pieces of local Compose state drive it. isPopupOpen
 * is toggled by the question-mark icon and cleared by the popup's close icon. isIntroHidden is set
 * from a text-layout callback when the inline advertiser name gets ellipsized, which moves that
 * name to its own row. The variant picks the background colour and the advertiser's font weight
 * and family, and it decides whether the logo or the link title may appear.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.resources2.Colors
import app.resources2.Dimens
import core.ui.util.fontFamily
import core.ui.util.fontWeight

/**
 * logoRes is used only for UamHeaderStyle and linkTitle only for EvtavioHeaderStyle. note is shown
 * only while the popup is open.
 */
@Composable
internal fun ArticleNote(
    variant: ArticleHeaderStyle,
    intro: String,
    advertiser: String,
    linkTitle: String?,
    note: String,
    logoRes: Int?,
) {
    // The state is held with remember, so it lasts only while this call stays in the composition
    // and starts closed again after the composable leaves and re-enters it.
    var isPopupOpen by remember { mutableStateOf(false) }
    Box {
        Column {
            Row(
                modifier = Modifier
                    .background(colorResource(variant.colorNoteBackground()))
                    .padding(horizontal = Dimens.articleNotePaddingHorizontal, vertical = Dimens.articleNotePaddingVertical)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // For the Uam variant the spacer after the logo is added even when logoRes is
                // null, so a missing logo still leaves a leading gap of articleNoteItemSpacing.
                if (variant == ArticleHeaderStyle.UamHeaderStyle) {
                    logoRes?.let {
                        Logo(
                            variant = AvatarShape.Circle,
                            size = LogoSize.Small,
                            logo = it,
                        )
                    }
                    Spacer(modifier = Modifier.width(Dimens.articleNoteItemSpacing))
                }
                // weight(1f) gives this column whatever width is left after the logo, spacers,
                // link title and icon, so the advertiser text is ellipsized against that remaining
                // width and not against the full row.
                Column(modifier = Modifier.weight(1f)) {
                    // This flag only ever goes from false to true. Nothing here resets it, and
                    // remember has no keys, so the advertiser stays on its own row even if the
                    // available width grows or the advertiser string changes.
                    var isIntroHidden by remember { mutableStateOf(false) }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The intro has no maxLines or weight, so it is measured first within the
                        // Row, and a long intro leaves less room for the inline advertiser.
                        Text(
                            modifier = Modifier,
                            text = intro,
                            style = TextStyle(
                                color = colorResource(Colors.articleNoteHeaderSourceIntroTextColor),
                                fontSize = Dimens.articleNoteHeaderSourceIntroFontSize,
                                fontWeight = fontWeight(Dimens.articleNoteHeaderSourceIntroFontWeight),
                                fontFamily = fontFamily(Dimens.articleNoteHeaderSourceIntroFontFamily),
                                lineHeight = Dimens.articleNoteHeaderSourceIntroFontSize * Dimens.articleNoteHeaderSourceIntroLineHeight,
                            ),
                        )
                        Spacer(modifier = Modifier.width(Dimens.articleNoteTextSpacing))
                        // Once the advertiser no longer fits beside the intro, it moves to its own row below.
                        key(isIntroHidden) {
                            if (!isIntroHidden) {
                                Text(
                                    modifier = Modifier,
                                    text = advertiser,
                                    style = TextStyle(
                                        color = colorResource(Colors.articleNoteHeaderSourceTitleTextColor),
                                        fontSize = Dimens.articleNoteHeaderSourceTitleFontSize,
                                        fontWeight = fontWeight(variant.fontWeightAdvertiser()),
                                        fontFamily = fontFamily(variant.fontFamily()),
                                        lineHeight = Dimens.articleNoteHeaderSourceTitleFontSize * Dimens.articleNoteHeaderSourceTitleLineHeight,
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    onTextLayout = { if (it.isLineEllipsized(0)) isIntroHidden = true },
                                )
                            }
                        }
                    }
                    // The wrapped copy repeats the inline style but has no onTextLayout, so
                    // truncation here changes no state. It still keeps maxLines = 1, so a name too
                    // long even for the full column width is ellipsized on its own row.
                    key(isIntroHidden) {
                        if (isIntroHidden) {
                            Row {
                                Text(
                                    modifier = Modifier,
                                    text = advertiser,
                                    style = TextStyle(
                                        color = colorResource(Colors.articleNoteHeaderSourceTitleTextColor),
                                        fontSize = Dimens.articleNoteHeaderSourceTitleFontSize,
                                        fontWeight = fontWeight(variant.fontWeightAdvertiser()),
                                        fontFamily = fontFamily(variant.fontFamily()),
                                        lineHeight = Dimens.articleNoteHeaderSourceTitleFontSize * Dimens.articleNoteHeaderSourceTitleLineHeight,
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
                // This spacer separates the text column from the link title or, when no link title
                // is drawn, from the spacer before the icon.
                Spacer(modifier = Modifier.width(Dimens.articleNoteItemSpacing))
                // Drawn only when linkTitle is non-null and the variant is evtavio. The spacer
                // before it is added in every case.
                linkTitle?.let {
                    if (variant == ArticleHeaderStyle.EvtavioHeaderStyle) {
                        Text(
                            modifier = Modifier,
                            text = it,
                            style = TextStyle(
                                color = colorResource(Colors.articleNoteHeaderLinkTitleTextColor),
                                fontSize = Dimens.articleNoteHeaderLinkTitleFontSize,
                                fontWeight = fontWeight(Dimens.articleNoteHeaderLinkTitleFontWeight),
                                fontFamily = fontFamily(Dimens.articleNoteHeaderLinkTitleFontFamily),
                                lineHeight = Dimens.articleNoteHeaderLinkTitleFontSize * Dimens.articleNoteHeaderLinkTitleLineHeight,
                            ),
                            maxLines = 1,
                        )
                    }
                }
                // This spacer is always added before the icon, so when the link title is absent
                // the two spacers sit side by side.
                Spacer(modifier = Modifier.width(Dimens.articleNoteTextSpacing))
                // A click flips the popup state both ways, so the same icon opens and closes the
                // note.
                Icon(
                    modifier = Modifier.clickable(onClick = { isPopupOpen = !isPopupOpen }),
                    iconType = IconType.QuestionMarkInCircle,
                    boxSize = IconSize.Default,
                    tint = colorResource(Colors.articleNoteHeaderLinkIconColor),
                )
            }
            // The popup is the second child of the Column and not an overlay in the Box, so
            // opening it pushes any content below the banner down by the popup's height.
            if (isPopupOpen) {
                Row(
                    modifier = Modifier
                        .background(colorResource(Colors.articleNotePopupColorBackground))
                        .padding(
                            horizontal = Dimens.articleNotePaddingPopupYHorizontal,
                            vertical = Dimens.articleNotePaddingPopupYVertical,
                        ),
                ) {
                    // weight(1f) lets the note wrap across the remaining width and keeps the close
                    // icon at the row's right edge, whatever the note's length.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = note,
                        style = TextStyle(
                            color = colorResource(Colors.articleNotePopupDescriptionTextColor),
                            fontSize = Dimens.articleNotePopupDescriptionFontSize,
                            fontWeight = fontWeight(Dimens.articleNotePopupDescriptionFontWeight),
                            fontFamily = fontFamily(Dimens.articleNotePopupDescriptionFontFamily),
                            lineHeight = Dimens.articleNotePopupDescriptionFontSize * Dimens.articleNotePopupDescriptionLineHeight,
                        ),
                    )
                    Spacer(modifier = Modifier.width(Dimens.articleNotePaddingPopupXPressed))
                    // Unlike the header icon, this one only sets the state to false, so clicking
                    // it always closes the popup.
                    Icon(
                        modifier = Modifier.clickable(onClick = { isPopupOpen = false }),
                        iconType = IconType.XMark,
                        boxSize = IconSize.Default,
                        tint = colorResource(Colors.articleNotePopupIconColor),
                    )
                }
            }
        }
    }
}
