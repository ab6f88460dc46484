/*
 * Pairs a tab's string resource title with the composable page it shows.
 */
package app.readlater

import androidx.compose.runtime.Composable

data class TabItem(
    val title: Int,
    val screen: @Composable () -> Unit,
)
