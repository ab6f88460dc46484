/*
 * Builds the subtitle text for a podcast playlist item by joining the non-empty text parts with a
 * localized separator. When asked, it also appends an inline image taken from the settings.
 * provide is the entry point; the image is a single placeholder space covered by an ImageSpan from
 * createImageSpan. A resource id of zero means no image is configured.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class PodcastPlaylistSubtitleProvider(
    private val settings: AmaliaPodcastUiSettings,
    private val context: Context,
) {
    private fun createImageCharSequence(
        @DrawableRes imageResId: Int,
    ): CharSequence {
        val builder = SpannableStringBuilder()
        val imageSpan: ImageSpan = createImageSpan(imageResId)
        val start = builder.length
        // Placeholder character that the image span replaces
        builder.append(' ')
        val end = builder.length
        builder.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun createImageSpan(
        @DrawableRes imageResId: Int,
    ): ImageSpan {
        // ALIGN_CENTER only exists from API 29 (Q), so older devices fall back to baseline
        // alignment.
        val verticalAlignment =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                DynamicDrawableSpan.ALIGN_BASELINE
            } else {
                DynamicDrawableSpan.ALIGN_CENTER
            }

        return ImageSpan(context, imageResId, verticalAlignment)
    }

    fun provide(
        preImage: List<String>,
        showImage: Boolean,
    ): CharSequence {
        val image =
            if (showImage && settings.premiumLabelInlineImage != 0) {
                createImageCharSequence(settings.premiumLabelInlineImage)
            } else {
                // The log only fires when an image was requested but is missing; when showImage is
                // false the null is silent.
                if (showImage) {
                    log("Unable to display required image because no valid image resource was provided")
                }
                null
            }

        val separator: String = context.getString(R.string.mcdpg_premium_label_separator)

        // Empty parts are dropped so that no separators end up doubled. For example, ["Premium",
        // "", "Series"] plus an image joins as "Premium", sep, "Series", sep, then the image. With
        // no parts and no image, the result is an empty builder.
        return (preImage.filter { it.isNotEmpty() } + listOfNotNull(image)).joinTo(
            SpannableStringBuilder(),
            separator,
        )
    }
}
