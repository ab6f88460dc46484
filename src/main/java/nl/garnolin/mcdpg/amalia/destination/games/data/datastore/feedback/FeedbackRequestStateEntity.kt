/*
 * Fixed integer codes that represent each feedback request state in storage.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

internal enum class FeedbackRequestStateEntity(val value: Int) {
    Idle(0),
    ShouldShow(1),
    Shown(2),
    ;
}
