/*
 * Lists optional queue features; enabling AutoPlayNext makes the module start its auto-play
 * observer.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

enum class AmaliaAudioQueueFeature : AmaliaModuleFeature {
    AutoPlayNext,
}
