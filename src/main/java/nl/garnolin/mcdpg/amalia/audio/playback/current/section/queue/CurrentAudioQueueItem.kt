/*
 * Shows one audio queue entry as a full-width row tinted with a faint copy of the background
 * color. The row holds a rounded, cropped artwork thumbnail loaded from the item's image URL,
 * followed by a column with the bold title and, for premium items only, a premium badge. The
 * caller supplies the background and foreground colors and the badge drawable, so the same row can
 * follow any player theme.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun CurrentAudioQueueItem(
    item: MCDPGArticleAudioMetadata,
    @DrawableRes premiumIconRes: Int,
    backgroundColor: Color,
    foregroundColor: Color
) {
    // Only the alpha is changed, so the row shows the theme color at 20% opacity. On a white
    // background this gives a light tint, not solid white.
    val background = Modifier
        .fillMaxWidth()
        .background(color = backgroundColor.copy(alpha = 0.2f))

    Row(
        modifier = background
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the artwork as decorative, so accessibility services
        // skip it. The title text already names the item.
        AsyncImage(
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(5.dp)),
            model = item.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives the text column all width left after the 72dp image and the 10dp
        // spacer. Long titles therefore wrap inside the row instead of pushing it wider.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long titles are cut to two lines with an ellipsis. The line height of 23.4sp is 1.3
            // times the 18sp font size.
            Text(
                text = item.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = foregroundColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 23.4.sp
            )

            // Both the 3dp gap and the badge appear only for premium items. Non-premium rows end
            // directly after the title.
            if (item.isPremium) {
                Spacer(modifier = Modifier.height(3.dp))

                Image(
                    painter = painterResource(premiumIconRes),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Premium)
                )
            }
        }
    }
}

/**
 * Renders the mock current item with the premium drawable on a white background with black text.
 */
@Composable
@Preview
internal fun PreviewCurrentAudioQueueItem() {
    CurrentAudioQueueItem(
        item = CurrentAudioMockData.currentItem,
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        backgroundColor = Color.White,
        foregroundColor = Color.Black
    )
}
