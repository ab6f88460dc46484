/*
 * Groups an ad size, a placement id and an ad unit type into one value.
 */
package app.publisher

import app.util.AdUnitType
import com.criteo.publisher.model.AdSize

data class CacheAdUnit(val size: AdSize, val placementId: String, val adUnitType: AdUnitType)
