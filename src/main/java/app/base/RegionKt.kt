package app.base

import com.pritefen.TabDestination

/**
 * Returns true only for the REGION tab destination.
 */
fun TabDestination.isRegion(): Boolean = this == TabDestination.REGION
