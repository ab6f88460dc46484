/*
 * Draws an image from a drawable resource id as a circle, sized by LogoSize and outlined with a
 * fixed-width border in a shared colour.
 */
package app.article

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources2.Colors
import app.resources2.Sizes

@Composable
fun Logo(variant: AvatarShape, size: LogoSize, logo: Int) {
    // clip comes before border, so the image is first cut to the circle and the border is then
    // drawn along the same circle on top of it.
    Image(
        painter = painterResource(logo),
        contentDescription = "avatar",
        modifier = Modifier
            .size(size.size)
            .clip(CircleShape)
            .border(Sizes.logoBorderWidth, colorResource(Colors.logoBorderColor), CircleShape)
    )
}
