/*
 * Renders an author card as a horizontally centred column of white, centre-aligned text with 16dp
 * side padding. The variant check is done once and used in two places: it decides whether the bio
 * block is shown and how large the round avatar is. Content is stacked top to bottom: the optional
 * bio heading and text, the optional avatar, then the name and title lines. Each author field is
 * read through a null-safe chain, so a missing author or field removes its part or shows empty
 * text rather than failing.
 */
package app.collections.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.AuthorInfo
import fc.r_2
import androidx.compose.ui.graphics.Color

@Composable
fun CollectionsAuthorInfo(data: AuthorInfo) {
    // Only the exact, case-sensitive string "extended" turns this on. A null or any other variant
    // gives the compact layout, which has no bio block and a 92dp avatar instead of 192dp.
    val isExtendedVariant = data.variant == "extended"

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isExtendedVariant) {
            // The whole bio section, including its heading and trailing spacer, depends on bio
            // being non-null, so a bioTitle without a bio is never shown. A null bioTitle falls
            // back to the localized string resource. An empty bio string still renders the heading
            // and an empty line.
            data.author?.bio?.let { bio ->
                Text(
                    text = data.author?.bioTitle ?: stringResource(id = R.string.collections_about_author),
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        fontSize = 18.sp,
                        lineHeight = 27.sp,
                        fontWeight = FontWeight(700),
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                )

                Text(
                    text = bio,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        fontSize = 18.sp,
                        lineHeight = 27.sp,
                        fontWeight = FontWeight(400),
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                )

                // This spacer is inside the bio block, so the 32dp gap above the avatar or name
                // appears only when a bio was drawn.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }

        // The avatar and its 16dp spacer are emitted only for a non-null image, so without one the
        // name moves straight up. The same drawable is used for the placeholder, error and
        // fallback states, so a loading image and a failed one look the same.
        data.author?.image?.let {
            // The null content description marks the image as decorative for accessibility. Crop
            // fills the square size, and the circle clip then trims it to a disc.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(it)
                    .placeholder(drawableResId = R.drawable.fallback)
                    .error(drawableResId = R.drawable.fallback)
                    .fallback(drawableResId = R.drawable.fallback)
                    .decoderFactory(r_2.b_2())
                    .build(),
                null,
                modifier = Modifier
                    .size(if (isExtendedVariant) 192.dp else 92.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The name and title are always composed, even when author is null. In that case they
        // become empty strings that still take up their line height.
        Text(
            text = data.author?.name ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                fontSize = 18.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(700),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        )
        // A 4dp gap keeps the bold name and the regular title visually paired.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = data.author?.title ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                fontSize = 18.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(400),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        )

    }
}
