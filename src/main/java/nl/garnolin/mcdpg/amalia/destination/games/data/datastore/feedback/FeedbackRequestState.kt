/*
 * Three feedback request states, which FeedbackRequestStateDataStore persists through
 * FeedbackRequestStateEntity codes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

internal enum class FeedbackRequestState {
    Idle,
    ShouldShow,
    Shown,
}
