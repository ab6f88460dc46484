/*
 * Renders the super-menu account card, whose text and tap target depend on login state.
 * AccountCard wraps CardContent in a CardContainer and sends container taps to the profile or the
 * login screen; CardContent picks a logged-in or logged-out layout with the same account icon.
 */
package app.supermenu.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.AccountSuperMenu
import com.dallania.module.network.model.IconSuperMenu
import com.pritefen.extension.isEnabled
import supermenu.cards.CardContainer
import supermenu.cards.CardMenuContent

@Composable
fun AccountCard(
    data: AccountSuperMenu,
    title: String?,
    subtitle: String?,
    isLoggedIn: Boolean,
    navigateToUserProfile: () -> Unit,
    navigateToLoginScreen: () -> Unit
) {
    // Returns before composing anything when this isEnabled check fails, so neither the card nor
    // its click handler exists.
    if (!"disabled".isEnabled()) {
        return
    }

    CardContainer(
        content = {
            CardContent(
                data = data,
                title = title,
                subtitle = subtitle,
                isLoggedIn = isLoggedIn,
                navigateToUserProfile = navigateToUserProfile,
                navigateToLoginScreen = navigateToLoginScreen
            )
        },
        onClick = {
            if (isLoggedIn) {
                navigateToUserProfile()
            } else {
                navigateToLoginScreen()
            }
        }
    )
}


@Composable
private fun CardContent(
    data: AccountSuperMenu,
    title: String?,
    subtitle: String?,
    isLoggedIn: Boolean,
    navigateToUserProfile: () -> Unit,
    navigateToLoginScreen: () -> Unit
) {
    val iconSuperMenu =
        IconSuperMenu(R.drawable.ic_super_menu_account, R.color.super_menu_card_icon_color)
    // Logged in: the caller's title and subtitle win unless null or empty, e.g. a title of ""
    // falls back to the super_menu_logged_in string and a null subtitle to data.loggedInSubtitle,
    // or "" if that is null too.
    if (isLoggedIn) {
        CardMenuContent(
            menuItem = iconSuperMenu,
            title = if (title.isNullOrEmpty()) stringResource(R.string.super_menu_logged_in) else title,
            subtitle = if(subtitle.isNullOrEmpty()) data.loggedInSubtitle.orEmpty() else subtitle,
            loggedIn = true,
            showChevron = data.showArrowForward,
            color = true,
            onLoginClick = navigateToUserProfile
        )
    } else {
        // Logged out: the title and subtitle parameters are ignored; all text comes from data,
        // with linkLabel as the login text and any null shown as "".
        CardMenuContent(
            menuItem = iconSuperMenu,
            title = data.title.orEmpty(),
            loginText = data.linkLabel.orEmpty(),
            subtitle = data.subtitle.orEmpty(),
            loggedIn = false,
            showChevron = data.showArrowForward,
            onLoginClick = navigateToLoginScreen
        )
    }
}
