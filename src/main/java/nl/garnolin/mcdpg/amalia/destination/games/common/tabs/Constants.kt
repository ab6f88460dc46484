/*
 * Holds one shared timing value for the tabs package: a 250 ms Duration.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import kotlin.time.Duration.Companion.milliseconds

internal object Constants {

    val tabIndicatorSlideInDelay = 250.milliseconds
}
