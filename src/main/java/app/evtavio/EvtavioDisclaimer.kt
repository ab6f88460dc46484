/*
 * Renders the article disclaimer box, choosing its HTML text and background from the title style
 * and the optional text, then passes the string and link callback to ArticleDisclaimer.
 */
package app.evtavio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.DisclaimerBackground
import app.article.components.TitleStyle
import app.article.ArticleDisclaimer
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.dynamicconfig.DynamicConfigUtils

@Composable
fun showEvtavioDisclaimer(text: String?, theme: TitleStyle, onLinkClick: (String) -> Unit) {
    // Padding comes before background, so the colour fills only the area inside the 10dp side and
    // bottom insets.
    val modifier = Modifier
        .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
        .background(colorResource(id = R.color.evtavio_background_color))

    // If remote config has no value, the UAM URL is left empty.
    val uamDisclaimerURL = if (theme == TitleStyle.UAM) {
        DynamicConfigUtils.getStringOrDefault(arrayOf("UAM_DISCLAIMER_URL"), "")
    } else {
        ""
    }

    // The UAM style always takes precedence over any given text; otherwise null or blank text,
    // such as "  ", falls back to the short disclaimer.
    var htmlString = if (theme == TitleStyle.UAM) {
        stringResource(R.string.uam_disclaimer_description, uamDisclaimerURL)
    } else if (text != null && !text.isBlank()) {
        stringResource(R.string.article_detail_evtavio_disclaimer_default, text)
    } else {
        stringResource(R.string.article_detail_evtavio_disclaimer_short)
    }

    val disclaimerBackground = when (theme) {
        TitleStyle.UAM -> DisclaimerBackground.Uam
        else -> DisclaimerBackground.Evtavio
    }


    Box(
        modifier = modifier
    ) {
        ArticleDisclaimer(htmlString, disclaimerBackground, onLinkClick)
    }
}
