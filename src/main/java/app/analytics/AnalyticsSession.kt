package app.analytics

import java.util.UUID

// Holds the analytics session id, a random UUID that can be replaced or regenerated.
abstract class AnalyticsSession {
    companion object {
        /**
         * Created once per process, when the companion object is first used.
         */
        var sessionId: String = UUID.randomUUID().toString()

        fun regenerateSessionId() {
            sessionId = UUID.randomUUID().toString()
        }
    }
}
