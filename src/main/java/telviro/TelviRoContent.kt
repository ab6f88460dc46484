/*
 * Renders a weather forecast teaser in Jetpack Compose. showTelviRo draws a heading, then one
 * drawTableRow per Day of the TelviRoUiModel, then a full-width button. The cell helpers are
 * RowScope extensions, so they can only be called inside a Row. The button does not navigate
 * itself: it hands the model's clickout string to the caller's callback.
 */
package telviro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Button
import app.article.ButtonVariant
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.section.teasers.weather.telviro.Day
import com.pritefen.section.teasers.weather.telviro.TelviRoUiModel
import typography.brandTypeface

/**
 * Wraps the image in its own weighted Row so the icon stays start-aligned within its share of the
 * width, with its height fixed at 30dp. The null contentDescription marks it as decorative to
 * accessibility services.
 */
@Composable
private fun RowScope.drawImageCell(icon: Int, weight: Float) {
    Row (
        modifier = Modifier.padding(vertical = 5.dp).weight(weight),
        horizontalArrangement = Arrangement.Start,
    ){
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.height(30.dp)
        )
    }
}

@Composable
private fun drawTableRow(day: Day){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The weights add up to 1.0, so the date takes 30% of the row width, the icon 25%, and
        // maximum, minimum and wind 15% each. The three value columns are end-aligned so their
        // text lines up down the table.
        drawTextCell(day.date, TextAlign.Start, FontWeight.Normal, 0.3f)
        drawImageCell(day.icon, 0.25f)
        drawTextCell(day.maximum, TextAlign.End, FontWeight.Bold, 0.15f)
        drawTextCell(day.minimum, TextAlign.End, FontWeight.Normal, 0.15f)
        drawTextCell(day.wind, TextAlign.End, FontWeight.Bold, 0.15f)
    }
}

/**
 * Every cell shares the secondary text color and the 14sp size. Only alignment, boldness and
 * weight change per column.
 */
@Composable
private fun RowScope.drawTextCell(text: String, textAlign: TextAlign, fontWeight: FontWeight, weight: Float){
    Text(text = text,
        modifier = Modifier.weight(weight = weight),
        style = TextStyle(
            color = colorResource(R.color.secondaryTextColor),
            fontSize = 14.sp,
            fontWeight = fontWeight,
            textAlign = textAlign
        )
    )
}

@Composable
fun showTelviRo(data: TelviRoUiModel, onClickout: (String) -> Unit) {
    Column(
        modifier = Modifier.background(colorResource(R.color.primaryBackgroundColor)).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "Weer de komende dagen",
            modifier = Modifier.padding(bottom = 20.dp),
            style = TextStyle(
                color = colorResource(R.color.primaryTextColor),
                fontSize = 16.sp,
                fontFamily = FontFamily(brandTypeface()),
            )
        )
        Divider(color = colorResource(R.color.dividerColor))
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // A divider follows each row, so together with the divider above the list every row is
            // enclosed. An empty days list leaves only that top divider.
            data.days.forEach { day ->
                drawTableRow(day)
                Divider(color = colorResource(R.color.dividerColor))
            }
        }
        // Clicking passes data.clickout to the caller. The mapper turns a missing clickout into an
        // empty string, so the callback always gets a non-null value.
        Button(
            modifier = Modifier.padding(top = 5.dp),
            text = stringResource(id = R.string.weather_forecast_header),
            variant = ButtonVariant.Secondary,
            fullWidth = true,
            onClick = { onClickout(data.clickout) }
        )
    }
}
