package do_.navbar

import app.content.EntityDao
import app.dynamicconfig.DynamicConfigLoader
import app.dynamicconfig.DynamicConfigLoaderImpl
import com.pritefen.menu.notifications.NotificationConfig
import entity.ArticleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NavBarNotificationsService(
    private val dao: EntityDao,
    private val dynamicConfigLoader: DynamicConfigLoader = DynamicConfigLoaderImpl(),
    private val navBarMapper: NotificationConfigParser = GsonNotificationConfigParser(),
) {

    companion object

    private val configurations = ArrayList<NotificationConfig>()

    // Versions are compared as numbers with the dots removed; an unparsable version counts as supported.
    private fun isSupportedAppVersion(minAppVersion: String?): Boolean {
        return try {
            (minAppVersion?.replace(".", "")?.toInt() ?: 0) <= "8.62.1".replace(".", "").toInt()
        } catch (e: NumberFormatException) {
            true
        }
    }

    /**
     * Stores the latest known version of the notification configuration belonging to the clicked item,
     * so that the same notification is not shown again.
     */
    suspend fun bumpLastClickedNotificationVersion(bundle: NavMenuItemBundle) {
        withContext(Dispatchers.IO) {
            val navMenuItem = bundle.navMenuItem ?: return@withContext
            // Only finds configurations loaded by the last findMenuItemsThatNeedsNotification
            // call; before that nothing is stored.
            val configuration = configurations.firstOrNull { it.id == navMenuItem.itemId } ?: return@withContext
            // Storing the config's own version makes the strict less-than check drop this
            // notification until a higher version arrives.
            dao.insert(ArticleEntity(configuration.id, configuration.version))
        }
    }

    /** Returns the menu items whose notification has a newer, still valid and supported version than the stored one. */
    suspend fun findMenuItemsThatNeedsNotification(): List<NavMenuItem> {
        // Cleared first so the list holds only the latest configuration, which the click handler
        // also reads.
        configurations.clear()

        val rawConfig = dynamicConfigLoader.getConfig() ?: return emptyList()
        configurations.addAll(navBarMapper.parseConfigs(rawConfig))

        // An id with no stored row counts as version 0, so any positive version shows.
        val versionById = dao.getAll().associate { it.key to it.version.toInt() }
        val matchesUnseenVersion: (NotificationConfig) -> Boolean = { (versionById[it.id] ?: 0) < it.version }

        // Current time in epoch seconds.
        val now = System.currentTimeMillis() / 1000
        val isBeforeValidUntil: (NotificationConfig) -> Boolean = {
            now < it.validUntil
        }
        return configurations
            .filter(matchesUnseenVersion)
            .filter(isBeforeValidUntil)
            .filter { isSupportedAppVersion(it.minAppVersion) }
            .mapNotNull { NavMenuItem.fromItemId(it.id) }
    }
}
