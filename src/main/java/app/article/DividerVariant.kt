/*
 * Lists the two divider color choices that Divider turns into color resources.
 */
package app.article

import androidx.compose.runtime.Stable

@Stable
sealed class DividerVariant {
    object DefaultDividerVariant : DividerVariant()

    object InverseDividerVariant : DividerVariant()
}
