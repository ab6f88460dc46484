package tracking

import com.snowplowanalytics.snowplow.tracker.InspectableEvent

/**
 * Interface allowing to perform inspection on the state of a tracked event.
 * Extends [InspectableEvent] with the event's state and payload matching.
 */
interface TrackedEvent: InspectableEvent {
  /**
   * Non-null here, unlike the nullable PluginState the plugin methods receive.
   */
  val state: EventState
  fun matches(payload: Map<String, Any?>): Boolean
}
