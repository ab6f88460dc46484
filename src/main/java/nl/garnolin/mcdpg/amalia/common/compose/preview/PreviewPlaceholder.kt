package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.R

/**
 * Returns the [placeholder] painter when running in inspection mode.
 * When not in inspection mode a null is returned.
 */
@Composable
fun previewPlaceholder(
    placeholder: @Composable () -> Painter? = { painterResource(R.drawable.img_placeholder) }
): Painter? = if (LocalInspectionMode.current) placeholder() else null

/**
 * Returns the [placeholder] painter, a blurred placeholder by default, when running in inspection mode.
 * When not in inspection mode a null is returned.
 */
@Composable
fun previewPlaceholderBlur(
    placeholder: @Composable () -> Painter? = { painterResource(R.drawable.img_placeholder_blur) }
): Painter? = previewPlaceholder(placeholder)
