/*
 * Holds composable icon slots for a search field's submit and clear actions.
 */
package app.compose.search

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import t0.b_2
import t0.g_2

/**
 * Because these are object properties, every access returns the same lambda instance.
 */
object SearchViewSingletons {
    val submitQueryLambda: @Composable () -> Unit = {
        Icon(
            imageVector = g_2.a(Icons.Filled),
            contentDescription = "submit query",
            tint = Color.Companion.d()
        )
    }
    val clearTextLambda: @Composable () -> Unit = {
        Icon(
            imageVector = b_2.a(Icons.Default),
            contentDescription = "clear text",
            tint = Color.Companion.d()
        )
    }
}
