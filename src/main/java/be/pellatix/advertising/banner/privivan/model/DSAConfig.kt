/*
 * Serializable record of two integer fields and a list of DSATransparency entries, read and
 * written through kotlinx.serialization.
 */
package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

@Serializable
data class DSAConfig(
  val required: Int,
  val pubRender: Int,
  val transparencyList: ArrayList<DSATransparency>,
)
