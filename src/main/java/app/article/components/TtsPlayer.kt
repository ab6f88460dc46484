/*
 * Shows the article audio player followed by a bordered feedback notice, but only when the TTS
 * feature flag check passes. The notice is an annotated string whose share phrase carries a
 * "share" annotation. ClickableText reports the tapped character offset, and the remembered click
 * handler calls onDisclaimerClicked only when that offset lies inside the annotated range.
 */
package app.article.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import features.FeatureFlags
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.MCDPGArticleAudioEmbed

@Composable
fun TtsPlayer(
    publicationId: String,
    title: String,
    imageUrl: String,
    shareUrl: String,
    enabled: Boolean,
    onDisclaimerClicked: () -> Unit
) {

    // When the flag check returns false nothing is emitted, so neither the player nor the notice
    // takes any space.
    if (FeatureFlags.isEnabled("FEATURE_TTS_PLAYER", "disabled")) {
        Column(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Arguments go positionally, so their order must match the embed's parameter list.
            MCDPGArticleAudioEmbed(
                publicationId,
                title,
                imageUrl,
                shareUrl,
                enabled
            )
            TtsDisclaimerContent(onDisclaimerClicked = onDisclaimerClicked)
        }
    }
}


@Composable
private fun TtsDisclaimerContent(onDisclaimerClicked: () -> Unit) {
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = colorResource(R.color.secondaryTextColor))) {
            append(stringResource(R.string.tts_feedback))
            append(" ")
        }
        // The annotation starts after the trailing space, so taps on the feedback sentence or on
        // the space hit no annotation.
        pushStringAnnotation(tag = "share", annotation = "share")
        withStyle(SpanStyle(
            color = colorResource(R.color.hyperlinkTextColor),
            textDecoration = TextDecoration.Underline,
        )) {
            append(stringResource(R.string.tts_feedback_share))
        }
        // pop closes the annotation pushed above, so it spans only the share phrase.
        pop()
    }

    // Keyed on text and the callback, the handler is rebuilt when either changes. With a
    // 20-character feedback string, offset 5 finds no annotation and does nothing, while offset
    // 21, the first share character, fires the callback.
    val onClick = remember<(Int) -> Unit>(text, onDisclaimerClicked) {
        { offset: Int ->
            text.getStringAnnotations(tag = "share", start = offset, end = offset).firstOrNull()
                ?.let { onDisclaimerClicked() }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, SolidColor(colorResource(R.color.dividerColor)), RectangleShape)
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        ClickableText(
            text = text,
            style = TextStyle(textAlign = TextAlign.Center),
            onClick = onClick
        )
    }


}
