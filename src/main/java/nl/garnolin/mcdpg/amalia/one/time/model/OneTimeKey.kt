/*
 * Defines the named one-time flags; each constant's name is also its stored preference key.
 */
package nl.garnolin.mcdpg.amalia.one.time.model

enum class OneTimeKey {
    VIDEO_FEEDBACK_DIALOG,
    TEST,
}
