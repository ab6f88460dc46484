/*
 * Keeps two reusable composable lambdas for toolbar content: a back-arrow icon whose content
 * description is looked up through provideString, and a plain text title.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString

/**
 * Back icon shown in the toolbar.
 */
internal val toolbarLambda1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.ArrowBack,
        contentDescription  = provideString(StringKey.ContentDescription.BACK),)
}

/**
 * Shows a fixed title string that does not go through provideString, unlike the back icon's
 * description.
 */
internal val toolbarLambda2: @Composable () -> Unit = {
    Text("My title" )
}
