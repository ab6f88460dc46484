/*
 * Audio-player names for the shared speed and volume types, which stay the same types.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.model

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume

typealias AmaliaAudioPlayerPlaybackSpeed = AmaliaPlayerSpeed

typealias AmaliaAudioPlayerVolume = AmaliaPlayerVolume
