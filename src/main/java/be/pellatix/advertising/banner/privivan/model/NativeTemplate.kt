package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

/** A native ad template of the ad init config: its name and its root element. */
@Serializable
data class NativeTemplate(val name: String, val model: NativeAdModel = NativeAdModel.Default())
