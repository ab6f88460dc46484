package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import common.MenuItemType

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
) : SuperMenuBasic(MenuItemType.ACCOUNT) {
    /** The texts that the account card shows, under the card's names. */
    val title: String? get() = titleSignedOut
    val loggedInSubtitle: String? get() = subtitleSignedIn
    val linkLabel: String? get() = buttonTitleSignedOut
    val showArrowForward: Boolean get() = true
}
