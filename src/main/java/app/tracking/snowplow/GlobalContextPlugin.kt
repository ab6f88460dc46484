/*
 * Wraps a Snowplow GlobalContext as a tracker plugin identified by its tag, so
 * GlobalContextsManager can manage contexts through the plugins controller.
 */
package app.tracking.snowplow

import com.snowplowanalytics.snowplow.configuration.PluginEntitiesCallable
import com.snowplowanalytics.snowplow.configuration.PluginEntitiesConfiguration
import com.snowplowanalytics.snowplow.configuration.PluginIdentifiable
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext

class GlobalContextPlugin(
    override val identifier: String,
    private val globalContext: GlobalContext
) : PluginIdentifiable, PluginEntitiesCallable {
    fun getGlobalContext(): GlobalContext = globalContext

    /**
     * Each read builds a new configuration whose callback generates the context entities for every
     * tracked event.
     */
    override val entitiesConfiguration: PluginEntitiesConfiguration
        get() = PluginEntitiesConfiguration { event -> globalContext.generateContexts(event) }
}
