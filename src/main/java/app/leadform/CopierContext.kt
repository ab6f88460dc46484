/*
 * Bundles the primary colour that is handed to each span copier during one conversion.
 */
package app.leadform

import androidx.compose.ui.graphics.Color

internal data class CopierContext(val primaryColor: Color)
