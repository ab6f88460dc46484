/*
 * Enumerates the styling variants that Title and SubHeader accept.
 */
package app.article.components

enum class TitleStyle {
    Regular,
    Evtavio,
    UAM
}
