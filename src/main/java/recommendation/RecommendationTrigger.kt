/*
 * Calls onInit once on entering composition; the constant Unit key prevents reruns.
 */
package recommendation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun RecommendationTrigger(
    onInit: () -> Unit
) {
    LaunchedEffect(Unit) {
        onInit()
    }
}
