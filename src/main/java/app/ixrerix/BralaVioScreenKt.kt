/*
 * Lays out the news-report form: a scaffold with a toolbar on top and one scrolling column holding
 * a logo, two tip texts, the form card and a closing disclaimer. The card binds each text field to
 * a state flow of the view model: it reads the flow with collectAsState and writes each edit back
 * into that same flow's value, so the view model holds the only copy of the input. Media picks and
 * removals, the send press and the result dialog are all forwarded to the view model, along with
 * the uploader and cleaner passed in from outside.
 */
package app.ixrerix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.primaryTextColor
import com.pritefen.bralavio.BralaVioViewModel
import app.article.Button
import app.article.ButtonState
import app.article.ButtonVariant
import bralavio.components.ChoosePhotoComponent
import bralavio.components.ContentComponent
import bralavio.components.EmailComponent
import bralavio.components.LocationComponent
import bralavio.components.NameComponent
import bralavio.components.PhoneNumberComponent
import bralavio.components.BralaVioImageGallery
import bralavio.components.BralaVioToolbar
import bralavio.components.showStateDialog

/**
 * Takes its collaborators as parameters rather than creating them, so the caller decides which
 * uploader and cleaner the view model uses on submit and when media is added.
 */
@Composable
fun CardContent(
    viewModel: BralaVioViewModel,
    ixreRixUploader: IxreRixSubmitter,
    ixreRixFileManager: IxreRixCleaner,
    onCloseScreen: () -> Unit,
) {
    // Square corners with a small margin and shadow set the form apart from the surrounding text.
    Card(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(0.dp),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // collectAsState subscribes to the flow and recomposes this part whenever its value
            // changes. The edit callback assigns straight into the same flow, which then feeds the
            // new text back here.
            val description = viewModel.getDescription().collectAsState()
            ContentComponent(description.value) {
                viewModel.getDescription().value = it
            }

            // The gallery hands back the item the user removed, and the view model is asked to
            // drop it.
            BralaVioImageGallery(viewModel.getMediaItems()) {
                viewModel.removeMediaItem(it)
            }

            // The first callback only reports that the add button was pressed. The trailing one
            // receives the chosen items and passes them on together with the cleaner.
            ChoosePhotoComponent(
                onAddMediaPressed = { viewModel.trackAddMediaPressed() },
            ) {
                viewModel.addMediaItems(it, ixreRixFileManager)
            }

            val name = viewModel.getName().collectAsState()
            // The key strings "name", "email", "location" and "phone" are the field names of the
            // configured required fields, as the view model's validation reads them.
            NameComponent(name.value, isMandatory = viewModel.isRequiredField("name")) {
                viewModel.getName().value = it
            }

            val email = viewModel.getEmail().collectAsState()
            EmailComponent(email.value, isMandatory = viewModel.isRequiredField("email")) {
                viewModel.getEmail().value = it
            }

            val location = viewModel.getLocation().collectAsState()
            LocationComponent(location.value, isMandatory = viewModel.isRequiredField("location")) {
                viewModel.getLocation().value = it
            }

            val phone = viewModel.getPhone().collectAsState()
            PhoneNumberComponent(phone.value, isMandatory = viewModel.isRequiredField("phone")) {
                viewModel.getPhone().value = it
            }

            // The state is fixed to Default, so the button never reflects whether the fields are
            // filled in. The result of submit only appears through the state dialog below.
            Button(
                text = stringResource(id = R.string.report_news_send_tip),
                variant = ButtonVariant.Primary,
                state = ButtonState.Default,
                onClick = { viewModel.submit(ixreRixUploader) },
            )

            // Reading the state here lets the dialog follow every change after submit. The
            // required-field list and the close callback go to the dialog as well, and the
            // trailing lambda calls reset on the view model.
            val state = viewModel.getState().collectAsState()
            showStateDialog(state.value, viewModel.getRequiredFields(), onCloseScreen) {
                viewModel.reset()
            }
        }
    }
}

/**
 * Entry point of the screen. It only arranges static content around CardContent and forwards all
 * four of its arguments to it, and the close callback also to the toolbar.
 */
@Composable
fun BralaVioScreen(
    onCloseScreen: () -> Unit,
    bralaVioViewModel: BralaVioViewModel,
    ixreRixUploader: IxreRixSubmitter,
    ixreRixFileManager: IxreRixCleaner,
) {
    // The scaffold's contentPadding is applied before the 8 dp inner padding so nothing sits under
    // the toolbar. verticalScroll comes last so the whole column, card included, scrolls as one.
    Scaffold(
        topBar = {
            BralaVioToolbar(onCloseScreen)
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .padding(contentPadding)
                .padding(8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed string doubles as the image's content description for accessibility
            // services.
            Image(painterResource(R.drawable.report_news_logo_vector), "report_news_logo_vector")

            Text(
                modifier = Modifier,
                text = stringResource(id = R.string.report_news_tip),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colors.primaryTextColor,
                    textAlign = TextAlign.Center,
                ),
            )

            Text(
                modifier = Modifier.padding(24.dp),
                text = stringResource(id = R.string.report_news_tip_description),
                style = TextStyle(
                    fontSize = 14.sp,
                    color = MaterialTheme.colors.primaryTextColor,
                    textAlign = TextAlign.Center,
                ),
            )

            // onCloseScreen is passed down here as well as to the toolbar, so the result dialog
            // can close the screen too.
            CardContent(
                bralaVioViewModel,
                ixreRixUploader,
                ixreRixFileManager,
                onCloseScreen,
            )

            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.report_news_disclaimer),
                style = TextStyle(
                    fontSize = 14.sp,
                    color = MaterialTheme.colors.primaryTextColor,
                ),
            )
        }
    }
}
