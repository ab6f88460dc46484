/*
 * Converts four kinds of Amalia tracking event into the common MCDPGTrackingEvent accepted by
 * MCDPGTrackingDispatcher.dispatch. Each conversion sets a fixed type label and copies the name,
 * origin and parameters of the source event.
 */
package nl.garnolin.mcdpg.amalia.tracking.ext

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent

public fun AmaliaPlayerTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(
        name = name.eventName,
        type = "Player",
        origin = origin.name,
        parameters = parameters
    )

/**
 * Interaction events read name and origin through value, whereas the player and game events use
 * eventName and origin.name.
 */
public fun AmaliaInteractionTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(
        name = name.value,
        type = "Interaction",
        origin = origin.value,
        parameters = parameters
    )

/**
 * Both game kinds share the type "Game" and copy parameters into a new HashMap, while player and
 * interaction events pass their map unchanged.
 */
public fun AmaliaGameDestinationPlayerTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(
        name = name.eventName,
        type = "Game",
        origin = origin.name,
        parameters = HashMap(parameters)
    )

public fun AmaliaLegacyGameTrackingEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent =
    MCDPGTrackingEvent(
        name = name.eventName,
        type = "Game",
        origin = origin.name,
        parameters = HashMap(parameters)
    )
