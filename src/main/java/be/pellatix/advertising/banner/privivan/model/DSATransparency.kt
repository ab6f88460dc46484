/*
 * Serializable pair of a domain string and its integer parameter list, nested in DSAConfig's
 * transparencyList.
 */
package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

@Serializable
data class DSATransparency(
  val domain: String,
  val dsaParams: ArrayList<Int>,
)
