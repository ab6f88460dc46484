package nl.garnolin.mcdpg.amalia.destination.games.common.coachmark

import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData

/**
 * The destination's coach mark theme as the style of the SDK's coach mark.
 */
internal fun CoachMarkThemeData.toStyle(): AmaliaCoachMarkStyle =
    AmaliaCoachMarkStyle(
        colors = AmaliaCoachMarkStyle.Colors(background = colors.background, icon = colors.icon),
        textStyles = AmaliaCoachMarkStyle.TextStyles(text = textStyles.text),
    )
