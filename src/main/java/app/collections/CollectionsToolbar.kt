/*
 * Draws the top bar for collection screens. It is a full-width row of fixed height filled with
 * backgroundColor, and it holds a centered Material 3 app bar. The bar's title is either a premium
 * badge or a brand logo, and it has a navigation slot plus read-later and share buttons. Callers
 * supply the click handlers and the navigation icon; the toolbar keeps no state of its own.
 */
package app.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.IndicatorPadding
import app.article.PremiumIndicator
import be.pellatix.android.news.mobile7sur7.R

/**
 * CenterAlignedTopAppBar is marked experimental in Material 3, which requires this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectionsToolbar(
    backgroundColor: Color,
    onReadLaterClicked: () -> Unit,
    onShareClicked: () -> Unit,
    isPremium: Boolean,
    navigationIcon: @Composable () -> Unit,
    toolBarSize: Int = 90,
) {
    // The height is toolBarSize in dp, 90 by default, and Alignment.Bottom keeps the app bar at
    // the bottom of the row; any extra height above it shows backgroundColor.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(toolBarSize.dp)
            .background(color = backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The container uses the same backgroundColor so the bar blends into the row, and the
        // navigation, title and action content are all white.
        val colors = TopAppBarColors(
            containerColor = backgroundColor,
            scrolledContainerColor = colorResource(id = R.color.dossier_background_color),
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White,
            actionIconContentColor = Color.White,
        )
        CenterAlignedTopAppBar(
            title = {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only one of the two is shown: the premium badge when isPremium is true,
                    // otherwise the brand logo.
                    if (isPremium) {
                        PremiumIndicator(
                            description = stringResource(id = R.string.premium),
                            padding = IndicatorPadding.Compact
                        )
                    } else {
                        // The logo is clipped to a 36 by 36 dp square with 5 dp rounded corners.
                        val sizeModifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(5.dp))

                        // With a null contentDescription, accessibility services treat the logo as
                        // decorative and skip it.
                        Image(
                            painter = painterResource(R.drawable.collections_brand_logo),
                            contentDescription = null,
                            modifier = sizeModifier
                        )
                    }
                }
            },
            navigationIcon = navigationIcon,
            actions = {
                IconButton(onClick = onReadLaterClicked) {
                    // Both action icons have null descriptions, so neither button gets a spoken
                    // label from its icon.
                    Icon(imageVector = Icons.Default.FavoriteBorder, contentDescription = null)
                }
                IconButton(onClick = onShareClicked) {
                    // Tapping share only calls onShareClicked; what gets shared is left to the
                    // caller.
                    Icon(imageVector = Icons.Default.Share, contentDescription = null)
                }
            },
            colors = colors,
        )
    }
}
