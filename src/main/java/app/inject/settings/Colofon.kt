/*
 * Draws a centred colophon: an optional parent-brand caption and logo, a second logo that is
 * always shown, and a disclaimer text with the current year filled in. Arrangement.spacedBy puts
 * 20 dp between each pair of visible children. The caller's modifier is extended with full width
 * and padding.
 */
package app.inject.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import java.util.Calendar

@Composable
fun Colofon(
    modifier: Modifier = Modifier,
    brandTitle: String,
    showParent: Boolean
) {
    // The caller's modifier comes first in the chain, so anything it sets wraps outside the full
    // width and padding added here.
    val colofonModifier = modifier
            .fillMaxWidth()
            .padding(20.dp)

    val colofonArrangement = Arrangement.spacedBy(20.dp)

    Column(colofonModifier, colofonArrangement, Alignment.CenterHorizontally) {

        // When showParent is false, the column holds two children (the second logo and the
        // disclaimer) instead of four.
        if (showParent) {
            Text(
                text = "$brandTitle is onderdeel van:",
                style = TextStyle(color = colorResource(R.color.primaryTextColor))
            )

            Image(
                painter = painterResource(R.drawable.adr_logo),
                contentDescription = "Example News Group",
                contentScale = g2.f_2.a.e()
            )
        }

        Image(
            painter = painterResource(R.drawable.garnolin_logo),
            contentDescription = "Example Publisher",
            contentScale = g2.f_2.a.e()
        )

        Text(
            text = getDisclaimerText(),
            style = TextStyle(
                color = colorResource(R.color.primaryTextColor),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Reads the calendar year from the default time zone on each composition and passes it as a format
 * argument to the disclaimer string resource.
 */
@Composable
private fun getDisclaimerText(): String = stringResource(R.string.settings_colofon_disclaimer_text, Calendar.getInstance()[Calendar.YEAR].toString())
