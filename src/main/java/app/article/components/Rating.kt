/*
 * Draws a framed rating card with a one-line title, an optional description and a row of five star
 * images, where the first `rating` stars are tinted. The Box supplies the outer spacing,
 * background and border. The Column stacks the texts and the stars with 5 dp gaps, and the Row
 * holds the stars. All colors and the star drawable are read from resources during composition, so
 * the card keeps no state of its own.
 */
package app.article.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.defaultTitleTextStyle

@Composable
fun Rating(
    title: String,
    description: String?,
    rating: Int
) {
    // Padding comes before background and border in this chain, so the 15/20 dp outer padding
    // stays outside the colored, bordered area and acts as a margin.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 20.dp)
            .background(colorResource(id = R.color.rating_background_color))
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = R.color.rating_border_color)
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title is capped at one line, so a long title is cut instead of wrapping. The
            // shared title style is kept except for the 24 sp size.
            Text(
                text = title,
                maxLines = 1,
                style = defaultTitleTextStyle().copy(
                    fontSize = 24.sp
                )
            )

            // A null description adds no Text, so the Column also gets no extra 5 dp gap.
            description?.let {
                Text(
                    text = it,
                    style = TextStyle(
                        color = colorResource(id = R.color.rating_description_text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 26.sp
                    )
                )
            }

            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(space = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Filled (tinted) stars for the rating, untinted stars for the rest of five
                for (i in 0 until rating) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_star),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.rating_star_color))
                    )
                }

                // With the loop above, a rating from 0 to 5 always gives five stars. For example,
                // a rating of 3 draws three tinted stars and then two plain ones. When the rating
                // is above 5 this range is empty, so only the tinted stars are drawn.
                for (i in 0 until (5 - rating)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_star),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
