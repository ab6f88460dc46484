/*
 * Draws an icon from its IconType's drawable at one of the IconSize sizes. The overloads that take
 * other parameter names all end in the one that takes a content description, which loads the
 * drawable and sizes it. SizedIcon does the same for a painter that no IconType supplies.
 */
package app.article

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * Draws the icon of [icon] at [iconSize] in [iconColor].
 */
@Composable
fun Icon(icon: IconType, iconSize: IconSize, iconColor: Color, modifier: Modifier = Modifier) =
    Icon(type = icon, size = iconSize, tint = iconColor, contentDescription = null, modifier = modifier)

/**
 * The overload that does the drawing. Only here can a content description be given; every other
 * overload passes null, so accessibility services skip the icon.
 */
@Composable
fun Icon(type: IconType, size: IconSize, tint: Color, contentDescription: String?, modifier: Modifier = Modifier) {
    androidx.compose.material.Icon(
        painter = painterResource(type.iconRes),
        contentDescription = contentDescription,
        modifier = modifier.size(size.size),
        tint = tint
    )
}

/**
 * Same as the first overload under other parameter names; boxSize is the icon's own size, not the
 * size of a box around it.
 */
@Composable
fun Icon(modifier: Modifier = Modifier, iconType: IconType, boxSize: IconSize, tint: Color) =
    Icon(icon = iconType, iconSize = boxSize, iconColor = tint, modifier = modifier)

@Composable
fun IconView(modifier: Modifier = Modifier, iconType: IconType, size: IconSize, color: Color) =
    Icon(icon = iconType, iconSize = size, iconColor = color, modifier = modifier)

/** Draws [painter] at [iconSize] in [tint] (an icon that is no IconType, such as a label's). */
@Composable
fun SizedIcon(painter: Painter, iconSize: IconSize, tint: Color, modifier: Modifier = Modifier) =
    androidx.compose.material.Icon(painter = painter, contentDescription = null, modifier = modifier.size(iconSize.size), tint = tint)
