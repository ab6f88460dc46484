/*
 * Inline wrapper that gives a position string its own distinct type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlin.jvm.JvmInline

@JvmInline
value class DynamicTouchPointPosition(val position: String)
