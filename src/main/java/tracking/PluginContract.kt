/*
 * Defines the hooks a tracker plugin exposes: schema lists paired with its filter, entity and
 * after-track hooks, per-event payload, split and filter callbacks, a state update and an
 * after-track callback.
 */
package tracking

import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

interface PluginContract {
  val identifier: String

  fun getFilterSchemas(): List<String>

  fun extractPayload(event: InspectableEvent, state: PluginState?): Map<String, Any>?

  fun getIgnoredSchemas(): List<String>

  fun getEntities(event: InspectableEvent, state: PluginState?): List<SelfDescribingJson>

  fun getGlobalSchemas(): List<String>

  fun splitEvent(event: Event): List<Event>?

  fun filterEvent(event: InspectableEvent, state: PluginState?): Boolean?

  fun getEntitySchemas(): List<String>

  fun getSkippedSchemas(): List<String>

  fun getAfterTrackSchemas(): List<String>

  /**
   * LazyState calls this at most once per event, passing the state resolved from its previous
   * link.
   */
  fun updateState(event: Event, state: PluginState?): PluginState?

  fun afterTrack(event: InspectableEvent)
}
