/*
 * Turns JSON configuration text into a list of notification configurations, and returns an empty
 * list instead of failing.
 */
package do_.navbar

import com.google.gson.Gson
import com.pritefen.menu.notifications.NavBarNotificationsConfig
import com.pritefen.menu.notifications.NotificationConfig

class GsonNotificationConfigParser : NotificationConfigParser {

    private val gson = Gson()

    override fun parseConfigs(configText: String): List<NotificationConfig> {
        return try {
            // A missing configurations field gives an empty list; any exception while parsing is
            // printed and also gives an empty list.
            gson.fromJson(configText, NavBarNotificationsConfig::class.java).notificationConfigurations ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
