/*
 * Provides two white toolbar icon composables, each rebuilt on every property read. Unlike the
 * cross and back-arrow icons, both carry a content description read from string resources, so
 * accessibility services can announce them.
 */
package app.collections

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobile7sur7.R

object CollectionsToolbarComposables {

    /**
     * Its content description is the read-later login popup title string.
     */
    val readLaterIcon: @Composable () -> Unit
        get() = {
            Icon(
                painter = painterResource(id = R.drawable.ic_read_later),
                contentDescription = stringResource(
                    id = R.string.popup_readLater_login_request_title_text,
                ),
                tint = Color.White
            )
        }

    /**
     * Share glyph labelled with the collections share button string.
     */
    val shareIcon: @Composable () -> Unit
        get() = {
            Icon(
                painter = painterResource(
                    id = R.drawable.share_icon,
                ),
                contentDescription = stringResource(
                    id = R.string.collections_share_button,
                ),
                tint = Color.White
            )
        }
}
