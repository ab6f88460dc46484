/*
 * Immutable pairing of a button theme with a string key, bundled together for the explore CTA
 * button.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

internal data class ExploreCtaButtonData(
    val theme: ButtonThemeData,
    val stringKey: StringKey,
)
