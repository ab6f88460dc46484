/*
 * Keys a content state by its media source's identifier, or a placeholder.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring.extension

import nl.garnolin.mcdpg.amalia.state.ContentState

fun ContentState.getKey() = mediaSource?.uniqueIdentifier.orUnknown()
