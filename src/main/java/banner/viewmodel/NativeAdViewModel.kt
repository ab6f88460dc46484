/*
 * Common base of the banner view models; being sealed, all its subclasses sit in this package and
 * module.
 */
package banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

sealed class NativeAdViewModel {
  @Composable abstract fun ComposedView(modifier: Modifier)
}
