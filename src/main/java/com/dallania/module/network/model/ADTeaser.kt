package com.dallania.module.network.model

/**
 * An ad slot of a section: the targeting parameters of its ad request and its placement (the slot's
 * static ad config).
 */
data class ADTeaser(
    val adParameters: Map<String, String>? = null,
    val extras: Map<String, Any?>? = null
)
