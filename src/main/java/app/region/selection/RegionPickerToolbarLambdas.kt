/*
 * Provides the title and back-button slots for the region picker toolbar as composable lambdas.
 * The title is white text from a string resource, and the back button is a white arrow icon.
 * Because they are vals in an object, each lambda is created once and shared by every caller.
 */
package app.region.selection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import fonts.PlayfairTypeFace

internal object RegionPickerToolbarLambdas {

    /**
     * Filling the full width lets TextAlign.Center center the title across the whole toolbar, not
     * just within its own text bounds.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.region_select_region),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style =
                TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(PlayfairTypeFace.family)
                )
        )
    }

    /**
     * No click handler is attached, so a tap does nothing unless the caller wraps this icon in a
     * clickable element.
     */
    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "report_news_back_button",
            tint = Color.White
        )
    }
}
