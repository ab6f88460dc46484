package nl.garnolin.mcdpg.amalia.video.overlay

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Names the two features that the video overlay settings can switch on through their feature
 * registry.
 */
public enum class AmaliaVideoOverlayFeature : AmaliaModuleFeature {
    LargeThumbnails,
    Share,
}
