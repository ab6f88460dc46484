package com.dallania.module.network.model

/**
 * An ad slot of a section (an advertisement pack's or a deals banner's card): its placement, the
 * slot's static ad config.
 */
data class ADTeaser(
    val extras: Map<String, Any?>? = null
)
