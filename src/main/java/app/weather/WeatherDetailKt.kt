/*
 * Builds a Jetpack Compose weather detail screen from a WeatherDetailUiModel. WeatherDetail is the
 * public entry point: it asks the context whether location and GPS are available and collects the
 * MainViewModel state. It then passes a location name, preferring the state's weather location
 * over the model's summary location, to WeatherDetailContent. That content always shows the
 * summary. With tracking, it adds day parts, the forecast text and a detail table, separated by
 * dividers; without tracking, it shows a call-to-action whose tap goes to the authorization
 * callback. The clickout icon passes the summary's clickout string up through onClickout.
 */
package app.weather

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.regularFont as brandFontFamily
import com.pritefen.extension2.hasLocationAndGps
import com.pritefen.section.teasers.weather.weatherdetail.DayPart
import com.pritefen.section.teasers.weather.weatherdetail.Summary
import com.pritefen.section.teasers.weather.weatherdetail.Table
import com.pritefen.section.teasers.weather.weatherdetail.WeatherDetailUiModel
import app.article.ButtonVariant
import app.article.Button
import app.article.IconType
import app.main.MainViewModel

/**
 * Shown only when location tracking is unavailable. WeatherDetailContent passes
 * requestLocationTrackingAuthorization as onClick, so the button tap is forwarded straight to the
 * caller. The explanatory text below is inset 25.dp on each side and centered.
 */
@Composable
private fun CallToAction(
    onClick: () -> Unit
) {
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier, verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space = 10.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
        Button(text = stringResource(id = R.string.weather_cta), variant = ButtonVariant.Secondary, icon = IconType.Mappin, onClick = { onClick() })
        Text(text = stringResource(id = R.string.weather_cta_description), modifier = Modifier.padding(horizontal = 25.dp), style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.secondaryTextColor), fontSize = 14.sp, textAlign = TextAlign.Center))
    }
}

/**
 * Stacks one day part vertically, 10.dp apart: its label, its icon and its temperature, which uses
 * the brand font family.
 */
@Composable
private fun DayPartItem(
    dayPart: DayPart
) {
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier, verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space = 10.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
        Text(text = dayPart.label, style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.secondaryTextColor), fontSize = 14.sp))
        // dayPart.icon is loaded with painterResource, so it must be a drawable resource id; only
        // the height is fixed here, and contentDescription null leaves the icon out of
        // accessibility reading.
        Image(painter = androidx.compose.ui.res.painterResource(id = dayPart.icon), contentDescription = null, modifier = Modifier.height(30.dp))
        Text(text = dayPart.temperature, style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.secondaryTextColor), fontSize = 14.sp, fontFamily = FontFamily(brandFontFamily)))
    }
}

/**
 * SpaceAround gives every item an equal share of the free width, split half on each side. With
 * three items, the gaps at the edges are half as wide as the gaps between items. An empty list
 * draws an empty full-width row.
 */
@Composable
private fun DayPartsRow(
    dayParts: kotlin.collections.List<DayPart>
) {
    androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceAround) {
        dayParts.forEach { dayPart ->
            DayPartItem(dayPart = dayPart)
        }
    }
}

/**
 * The 20.dp horizontal inset matches TableRow, so the forecast text lines up with the table labels
 * below it.
 */
@Composable
private fun Forecast(
    forecast: String
) {
    Text(text = forecast, modifier = Modifier.padding(horizontal = 20.dp), style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.secondaryTextColor), fontSize = 14.sp))
}

/**
 * Emits five label and value rows in a fixed order, with labels from string resources and values
 * taken as ready-made strings from table.
 */
@Composable
private fun TableSection(
    table: Table
) {
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier, verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space = 10.dp)) {
        TableRow(label = stringResource(id = R.string.weather_sunriseSunSet), value = table.sunTime)
        TableRow(label = stringResource(id = R.string.weather_precipitationChance), value = table.precipitationChance)
        TableRow(label = stringResource(id = R.string.weather_wind), value = table.wind)
        TableRow(label = stringResource(id = R.string.weather_precipitation), value = table.precipitation)
        TableRow(label = stringResource(id = R.string.weather_humidity), value = table.humidity)
    }
}

/**
 * Emits a Row and a Divider with no wrapping container, so in TableSection's Column they are
 * separate children. The 10.dp spacedBy gap therefore sits both between each row and its divider
 * and between that divider and the next row.
 */
@Composable
private fun TableRow(
    label: String,
    value: String
) {
    // SpaceBetween pins the label to the start and the bold value to the end of the padded row.
    androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
        Text(text = label, style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.secondaryTextColor), fontSize = 14.sp))
        Text(text = value, style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.secondaryTextColor), fontSize = 14.sp, fontWeight = FontWeight.Bold))
    }
    // The divider sits outside the padded Row, so it spans the full column width rather than the
    // 20.dp-inset width.
    Divider(color = androidx.compose.ui.res.colorResource(id = R.color.dividerColor))
}

/**
 * Stateless layout: everything it shows comes through its parameters, and hasLocationTracking
 * alone chooses between the full detail and the call-to-action.
 */
@Composable
private fun WeatherDetailContent(
    weatherDetail: WeatherDetailUiModel,
    location: String,
    onClickout: (String) -> Unit,
    requestLocationTrackingAuthorization: () -> Unit,
    hasLocationTracking: Boolean
) {
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.background(color = androidx.compose.ui.res.colorResource(id = R.color.primaryBackgroundColor)).padding(horizontal = 10.dp, vertical = 30.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space = 20.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
        // showLocationHeader follows hasLocationTracking, so the GPS icon next to the place name
        // appears only when tracking is available.
        WeatherSummary(weatherSummary = weatherDetail.summary, showLocationHeader = hasLocationTracking, location = location, onClickout = onClickout)
        if (hasLocationTracking) {
            Divider(color = androidx.compose.ui.res.colorResource(id = R.color.dividerColor))
            DayPartsRow(dayParts = weatherDetail.dayparts)
            Divider(color = androidx.compose.ui.res.colorResource(id = R.color.dividerColor))
            Forecast(forecast = weatherDetail.forecast)
            Divider(color = androidx.compose.ui.res.colorResource(id = R.color.dividerColor))
            TableSection(table = weatherDetail.table)
        } else {
            // Without tracking, dayparts, forecast and table in the model are not rendered, even
            // if they hold data.
            CallToAction(onClick = requestLocationTrackingAuthorization)
        }
    }
}

@Composable
fun WeatherDetail(
    data: WeatherDetailUiModel,
    onClickout: (String) -> Unit,
    requestLocationTrackingAuthorization: () -> Unit
) {
    // hasLocationAndGps is called directly during composition, so its result is re-read on every
    // recomposition rather than remembered.
    val context = androidx.compose.ui.platform.LocalContext.current
    val hasLocationTracking = context.hasLocationAndGps()
    // viewModel returns the MainViewModel held by the nearest ViewModelStoreOwner, so this state
    // is shared with other callers under the same owner.
    val viewModel = viewModel<MainViewModel>()
    // collectAsState without an initial value requires getState to return a StateFlow; each new
    // value recomposes this function.
    val uiState by viewModel.getState().collectAsState()
    // If weatherData, its location or that location's name is null, the name falls back to
    // data.summary.location, so a missing state still shows the model's own place name.
    WeatherDetailContent(weatherDetail = data, location = uiState.weatherData?.location?.name ?: data.summary.location, onClickout = onClickout, requestLocationTrackingAuthorization = requestLocationTrackingAuthorization, hasLocationTracking = hasLocationTracking)
}

/**
 * Emits two Columns without a wrapping container, so in WeatherDetailContent they become separate
 * children spaced 20.dp apart. The first holds the place name and description; the second holds
 * temperature, icon, max and min, and the clickout.
 */
@Composable
private fun WeatherSummary(
    weatherSummary: Summary,
    showLocationHeader: Boolean,
    location: String?,
    onClickout: (String) -> Unit
) {
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier, verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space = 5.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
        // offset moves drawing without changing layout. The GPS icon adds 10.dp padding plus 14.dp
        // size, 24.dp in all, so shifting the centered row right by half of that, 12.dp, puts the
        // name text back on the center line.
        androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.offset(x = if (showLocationHeader) 12.dp else 0.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Text(text = location ?: weatherSummary.location, style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.primaryTextColor), fontSize = 22.sp, fontFamily = FontFamily(brandFontFamily)))
            if (showLocationHeader) {
                // The tint recolors the GPS drawable to primaryTextColor so it matches the place
                // name beside it.
                Image(painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_gps), contentDescription = null, modifier = Modifier.padding(start = 10.dp).size(14.dp), colorFilter = ColorFilter.tint(androidx.compose.ui.res.colorResource(id = R.color.primaryTextColor)))
            }
        }
        Text(text = weatherSummary.description, style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.darkGrey), fontSize = 14.sp))
    }
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier, verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space = 5.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
        androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            // Top alignment and a 0.dp gap place the small circle against the top edge of the
            // 70.sp temperature text. Because clip comes before background, the fill is round, and
            // the border also uses CircleShape.
            androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space = 0.dp), verticalAlignment = androidx.compose.ui.Alignment.Top) {
                Text(text = weatherSummary.temperature, style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.primaryTextColor), fontSize = 70.sp, fontFamily = FontFamily(brandFontFamily)))
                // Small outlined circle drawn next to the temperature
                androidx.compose.foundation.layout.Box(modifier = Modifier.offset(y = 16.dp).size(6.dp).clip(CircleShape).background(color = androidx.compose.ui.res.colorResource(id = R.color.primaryBackgroundColor)).border(BorderStroke(2.dp, androidx.compose.ui.res.colorResource(id = R.color.primaryTextColor)), CircleShape))
            }
            // Icon height is fixed at 80.dp, with a 10.dp gap after the temperature group.
            Image(painter = androidx.compose.ui.res.painterResource(id = weatherSummary.icon), contentDescription = null, modifier = Modifier.padding(start = 10.dp).height(80.dp))
        }
        androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space = 10.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Text(text = weatherSummary.maxMin, style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.res.colorResource(id = R.color.secondaryTextColor), fontSize = 12.sp, fontFamily = FontFamily(brandFontFamily)))
            // The 1.dp width and 14.dp height turn this Divider into a short vertical bar between
            // the max and min text and the clickout icon.
            Divider(modifier = Modifier.height(14.dp).width(1.dp), color = androidx.compose.ui.res.colorResource(id = R.color.dividerColor))
            // Only the 20.dp-high image is clickable; a tap passes weatherSummary.clickout, read
            // from the summary in the current composition, to onClickout.
            Image(painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_weather_clickout), contentDescription = null, modifier = Modifier.height(20.dp).clickable {
                onClickout.invoke(weatherSummary.clickout)
            })
        }
    }
}
