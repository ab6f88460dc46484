package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Koin qualifiers of the game player; each name must stay unique.
 */
internal object AmaliaKoinQualifierGamePlayer : AmaliaKoinQualifier {
    val jsGamePolymorphicJson = name("jsGamePolymorphicJson")
}
