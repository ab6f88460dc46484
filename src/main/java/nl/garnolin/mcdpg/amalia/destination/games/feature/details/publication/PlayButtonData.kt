package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * The play button's look and label for a publication's state.
 */
internal data class PlayButtonData(
    val theme: ButtonThemeData,
    val stringKey: StringKey,
)
