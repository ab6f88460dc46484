/*
 * Turns null or empty strings into one fixed placeholder text.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring.extension

internal fun String?.orUnknown() = this.takeIf { !it.isNullOrEmpty() } ?: "<Unknown>"
