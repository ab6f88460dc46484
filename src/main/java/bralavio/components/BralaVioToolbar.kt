/*
 * Draws a top app bar with a one-line bold title from a string resource and a close icon in the
 * navigation slot. Tapping the icon calls the caller's onBackButtonPressed. The toolbar itself
 * holds no state.
 */
package bralavio.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun BralaVioToolbar(onBackButtonPressed: () -> Unit){
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.report_news_module_edit_photo_title),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
            )
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    onBackButtonPressed()
                }
            ) {
                // The icon's contentDescription is null, so screen readers get no label for this
                // button. Its size comes from a dimension resource rather than a fixed dp value.
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.toolbar_back_button_width)),
                )
            }
        }
    )
}
