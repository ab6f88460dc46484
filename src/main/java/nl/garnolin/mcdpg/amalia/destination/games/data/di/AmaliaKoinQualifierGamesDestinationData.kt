/*
 * Holds named qualifiers for the games data layer's BFF HTTP client and JSON instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierGamesDestinationData : AmaliaKoinQualifier {

    val bffHttpClient = name("bffHttpClient")
    val json = name("json")
}
