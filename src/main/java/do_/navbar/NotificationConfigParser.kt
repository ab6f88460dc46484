/*
 * Converts raw configuration text into a list of notification configurations.
 */
package do_.navbar

import com.pritefen.menu.notifications.NotificationConfig

interface NotificationConfigParser {
    fun parseConfigs(configText: String): List<NotificationConfig>
}
