/*
 * Holds one shared composable lambda with a ColumnScope receiver that emits nothing when invoked.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

@Suppress("UnusedReceiverParameter")
internal object AmaliaBottomSheetTopBarLambdas {
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = @Composable {}
}
