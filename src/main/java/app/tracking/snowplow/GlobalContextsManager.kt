/*
 * Implements the global contexts controller on top of the plugin registry: each context lives only
 * as a registered GlobalContextPlugin, so tags are recomputed from the registered plugins on every
 * read.
 */
package app.tracking.snowplow

import com.snowplowanalytics.snowplow.controller.GlobalContextsController
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import servicecontainer.ServiceHolder
import tracker.ServiceProvider

class GlobalContextsManager(serviceProvider: ServiceProvider) : ServiceHolder(serviceProvider),
    GlobalContextsController {

    override fun add(tag: String, contextGenerator: GlobalContext): Boolean {
        // A duplicate tag is rejected with false, and the context already registered under it
        // stays in place.
        if (tags.contains(tag)) {
            return false
        }
        val plugin = GlobalContextPlugin(tag, contextGenerator)
        serviceProvider.pluginsController().addPlugin(plugin)
        return true
    }

    override val tags: Set<String>
        get() = serviceProvider.pluginConfigurations()
            .filterIsInstance<GlobalContextPlugin>()
            .map { it.identifier }
            .toSet()

    override fun remove(tag: String): GlobalContext? {
        // Looked up before removal because the plugin is no longer listed afterwards; this yields
        // null when no global context plugin has this tag.
        val plugin = serviceProvider.pluginConfigurations()
            .filterIsInstance<GlobalContextPlugin>()
            .firstOrNull { it.identifier == tag }
        serviceProvider.pluginsController().removePlugin(tag)
        return plugin?.getGlobalContext()
    }

}
