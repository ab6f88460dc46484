/*
 * Names which set of controls is shown: ad, video or none.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.model

internal enum class VideoControlsType {
    AD,
    VIDEO,
    NONE
}
