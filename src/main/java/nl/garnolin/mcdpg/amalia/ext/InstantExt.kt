package nl.garnolin.mcdpg.amalia.ext

import kotlin.math.absoluteValue
import kotlinx.datetime.Instant

/**
 * The whole days between this instant and [other], whichever comes first.
 */
fun Instant.daysBetween(other: Instant): Long = (this - other).inWholeDays.absoluteValue
