/*
 * Draws the region onboarding screen in Jetpack Compose. A centred toolbar title sits above a
 * scrollable column that holds a country outline image, a two-line description and a full-width
 * primary button. The screen keeps no state of its own, and its only interaction is the button
 * tap, which goes straight to the caller's onSelectRegionTap, so any selection or navigation logic
 * lives with the caller. RegionOnBoardingToolbar is a separate composable that serves as the
 * Scaffold's top bar and uses the same primary font.
 */
package onboarding2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Button
import app.article.ButtonVariant
import be.pellatix.android.news.mobile7sur7.R
import fonts.AppFonts

@Composable
fun RegionOnBoardingScreen(
    onSelectRegionTap: () -> Unit
) {
    // Applying the Scaffold's paddingValues to the column keeps the content out from under the
    // toolbar. The image takes half the screen height, and together with the text, the button and
    // the 30 dp gaps this can overflow short screens, so verticalScroll keeps the button
    // reachable.
    Scaffold(
        topBar = {

            RegionOnBoardingToolbar()
        },
        content = { paddingValues ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Reading the configuration here makes the image height recompute when the
                // configuration changes, for example on rotation.
                val configuration = LocalConfiguration.current

                // For example, an 800 dp tall screen gives a 400 dp image box, and
                // ContentScale.Fit scales the drawable to fit inside that box without cropping.
                val outlineHeight = (configuration.screenHeightDp.dp) / 2

                // country outline image
                Image(
                    painter = painterResource(id = R.drawable.regio_map_nl),
                    contentDescription = "ic_country_outline",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(outlineHeight)
                        .padding(horizontal = dimensionResource(id = R.dimen.country_outline_horizontal_padding)),
                    contentScale = ContentScale.Fit
                )

                // region selection description text
                Text(
                    text = stringResource(id = R.string.region_on_boarding_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp),
                    color = colorResource(id = R.color.primaryTextColor),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(
                        fontSize = 22.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(AppFonts.primary())
                    )
                )

                // region choose region button
                Button(
                    modifier = Modifier
                        .testTag("ChooseRegionButton")
                        .padding(horizontal = 30.dp),
                    text = stringResource(id = R.string.region_select_region),
                    variant = ButtonVariant.Primary,
                    fullWidth = true
                ) {
                    // The tap is forwarded unchanged, and the screen records nothing about it.
                    onSelectRegionTap()
                }
            }
        }
    )
}

@Composable
fun RegionOnBoardingToolbar() {

    // Zero elevation and the primary background colour let the bar blend into the screen without a
    // shadow, while the title fills the width so that TextAlign.Center centres it across the whole
    // bar.
    TopAppBar(
        title = {

            Text(
                text = stringResource(R.string.region_on_boarding_toolbar_title),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.regionHeaderOnBoarding),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(AppFonts.primary())
                )
            )
        },
        backgroundColor = colorResource(id = R.color.primaryBackgroundColor),
        elevation = 0.dp
    )
}
