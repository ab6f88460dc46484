/*
 * Adapts three optional configurations, for entities, after-track callbacks and filtering, to the
 * PluginContract interface. Each configured part reports its own schemas, falling back to the
 * single pattern "*" when its schema list is null, and reports none when the part is absent. Each
 * part's closure supplies the entities, the filter decision or the after-track callback. Payload
 * extraction, event splitting and state updates always return null, and the ignored, skipped and
 * global schema lists are always empty.
 */
package tracking

import com.snowplowanalytics.snowplow.configuration.PluginAfterTrackConfiguration
import com.snowplowanalytics.snowplow.configuration.PluginEntitiesConfiguration
import com.snowplowanalytics.snowplow.configuration.PluginFilterConfiguration
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

/**
 * Wrapper for properly inject Plugin to the Tracker.
 */
class PluginConfigState(override val identifier: String,
                        private val entitiesConfig: PluginEntitiesConfiguration?,
                        private val afterTrackConfig: PluginAfterTrackConfiguration?,
                        private val filterConfig: PluginFilterConfiguration?) : PluginContract {
  override fun extractPayload(event: InspectableEvent, state: PluginState?) : Map<String, Any>? {
    return null
  }

  override fun getFilterSchemas(): List<String> {
    val config = filterConfig ?: return listOf()
    // For example, a filter configuration with null schemas yields ["*"], while no filter
    // configuration yields an empty list.
    return config.schemas ?: listOf("*")
  }

  override fun getAfterTrackSchemas(): List<String> {
    val config = afterTrackConfig ?: return listOf()
    return config.schemas ?: listOf("*")
  }

  override fun getEntitySchemas(): List<String> {
    val config = entitiesConfig ?: return listOf()
    return config.schemas ?: listOf("*")
  }

  override fun getIgnoredSchemas(): List<String> {
    return listOf()
  }

  override fun getSkippedSchemas(): List<String> {
    return listOf()
  }

  override fun getGlobalSchemas(): List<String> {
    return listOf()
  }

  override fun getEntities(event: InspectableEvent, state: PluginState?) : List<SelfDescribingJson> {
    // A missing configuration and a missing closure both give no entities.
    return entitiesConfig?.closure?.apply(event) ?: listOf()
  }

  override fun filterEvent(event: InspectableEvent, state: PluginState?) : Boolean? {
    return filterConfig?.closure?.apply(event)
  }

  override fun splitEvent(event: Event): List<Event>? {
    return null
  }

  override fun updateState(event: Event, state: PluginState?) : PluginState? {
    return null
  }

  override fun afterTrack(event: InspectableEvent) {
    afterTrackConfig?.closure?.accept(event)
  }
}
