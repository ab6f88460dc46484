/*
 * Creates a Cxense performance-event builder for the given site, origin and event type, with the
 * id map converted to user identities and copied into a new mutable list.
 */
package be.pellatix.advertising.cxense

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier
import io.piano.android.cxense.model.PerformanceEvent

internal object CxensePerformanceEventBuilderFactory {

    fun create(
        userIds: Map<String, String>,
        siteId: String,
        origin: String,
        eventType: String,
    ): PerformanceEvent.Builder =
        PerformanceEvent.Builder(
            siteId,
            origin,
            eventType,
            CxenseUserIdentifier.asUserIdentities(userIds).toMutableList()
        )
}
