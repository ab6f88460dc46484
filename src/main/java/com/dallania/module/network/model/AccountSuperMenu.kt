package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

/**
 * The account item of the super menu, with its texts for signed-in and signed-out users.
 */
@JsonClass(generateAdapter = true)
data class AccountSuperMenu(
    val subtitle: String?,
    val titleSignedOut: String?,
    val subtitleSignedIn: String?,
    val subtitleSignedOut: String?,
    val buttonTitleSignedOut: String?
)
