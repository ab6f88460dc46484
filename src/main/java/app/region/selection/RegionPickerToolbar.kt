/*
 * Builds the region picker's top app bar, taking title and back-icon content from
 * RegionPickerToolbarLambdas and wiring the navigation button to onCloseButtonPressed.
 */
package app.region.selection

import androidx.compose.material.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import be.pellatix.android.news.mobile7sur7.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegionPickerToolbar(onCloseButtonPressed: () -> Unit) {
    TopAppBar(
        title = RegionPickerToolbarLambdas.titleLambda,
        navigationIcon = {
            IconButton(onClick = { onCloseButtonPressed() }) {
                // Only the icon is drawn by backButtonLambda; the close action comes from the
                // enclosing IconButton's onClick.
                RegionPickerToolbarLambdas.backButtonLambda.invoke()
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(id = R.color.region_toolbar_bg_color))
    )
}
