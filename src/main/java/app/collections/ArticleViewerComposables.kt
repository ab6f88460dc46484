/*
 * Exposes a composable lambda that draws a white cross icon with no content description.
 */
package app.collections

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import be.pellatix.android.news.mobile7sur7.R

object ArticleViewerComposables {

    /**
     * The getter builds a new lambda on every read of the property.
     */
    val icon: @Composable () -> Unit
        get() = {
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_cross,
                ),
                contentDescription = null,
                tint = Color.White
            )
        }
}
