package app.inject.settings

/**
 * Where a tap in the settings and push settings lists leads.
 */
enum class SettingsNavigationAction {
    NOTIFICATIONS_OVERVIEW,
    NOTIFICATIONS_NEWS,
    NOTIFICATIONS_TAG_NAMESPACE,
    PRIVACY,
    REMOVE_ACCOUNT,
    TERMS_OF_USE,
    APP_INFO,
    CONTACT_INFO,
    WIDGET
}
