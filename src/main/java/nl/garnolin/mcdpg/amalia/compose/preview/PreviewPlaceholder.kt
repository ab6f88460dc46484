/*
 * Supplies preview-only placeholder painters: a painter is returned only in inspection mode, so at
 * runtime callers get null, and the blurred variant just forwards a different default drawable.
 */
package nl.garnolin.mcdpg.amalia.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource

import nl.garnolin.mcdpg.amalia.compose.R

/**
 * Same inspection-mode rule as previewPlaceholder, only the default drawable differs.
 */
@Composable
internal fun blurredPreviewPlaceholder(
    placeholder: @Composable () -> Painter = { painterResource(R.drawable.img_placeholder_blur) }
): Painter? =
    previewPlaceholder(placeholder)

/**
 * Returns the placeholder only while rendering in inspection mode (previews), otherwise null.
 */
@Composable
internal fun previewPlaceholder(
    placeholder: @Composable () -> Painter = { painterResource(R.drawable.img_placeholder) }
): Painter? =
    if (LocalInspectionMode.current) placeholder() else null
