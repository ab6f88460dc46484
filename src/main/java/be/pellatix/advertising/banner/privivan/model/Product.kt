package be.pellatix.advertising.banner.privivan.model

import kotlinx.serialization.Serializable

/** A native ad product of the ad init config, by its name, with the templates that may show it. */
@Serializable
data class Product(val name: String, val templates: List<Template> = emptyList())
