/*
 * Holds two shared composable lambdas that emit nothing, one plain and one with a ColumnScope
 * receiver.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

@Suppress("UnusedReceiverParameter")
internal object AmaliaBottomSheetLambdas {
    internal val `lambda-1`: @Composable () -> Unit = @Composable {}

    internal val `lambda-2`: @Composable ColumnScope.() -> Unit = @Composable {}
}
