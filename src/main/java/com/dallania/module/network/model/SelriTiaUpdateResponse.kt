package com.dallania.module.network.model

/** The answer to whether a live blog has moments newer than the ones shown. */
data class SelriTiaUpdateResponse(val hasUpdate: Boolean? = null) {
    fun a(): Boolean? = hasUpdate
}
