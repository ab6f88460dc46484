/*
 * Lists the share targets, pairing each with a button style, an icon and a string resource that
 * serves as the button's accessibility description.
 */
package app.article.components

import androidx.annotation.StringRes
import app.article.ButtonVariant
import app.article.IconType
import be.pellatix.android.news.mobile7sur7.R

/**
 * ShareButtons passes each constant by name, so adding a constant here does not add a button.
 */
enum class ShareType(
    val variant: ButtonVariant,
    val icon: IconType,
    @StringRes val contentDescription: Int
) {
    FACEBOOK(
        variant = ButtonVariant.Facebook,
        icon = IconType.Facebook,
        contentDescription = R.string.article_share_buttons_facebook
    ),
    X(
        variant = ButtonVariant.X,
        icon = IconType.X,
        contentDescription = R.string.article_share_buttons_x
    ),
    WHATSAPP(
        variant = ButtonVariant.WhatsApp,
        icon = IconType.WhatsApp,
        contentDescription = R.string.article_share_buttons_whatsapp
    )
}
