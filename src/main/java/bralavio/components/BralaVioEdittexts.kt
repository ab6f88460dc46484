/*
 * Builds the input widgets of a news-report form as stateless composables. Each text field shows
 * the value it is given and hands every edit to onValueChange, so the caller owns the state and
 * must pass the new text back for typing to appear. The phone, name, email and location fields
 * share one pattern: a label made of a field string plus a mandatory or optional suffix, a
 * keyboard type suited to the data, and an IME action that hides the soft keyboard. The
 * description field is a taller multi-line variant, a button opens a media picker and reports the
 * chosen URIs, and every field takes its colours from one private helper.
 */
package bralavio.components

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.ui.unit.dp
import app.article.Button
import app.article.ButtonVariant
import app.ixrerix.MediaPickContract
import com.pritefen.compose.brandColor
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun PhoneNumberComponent(phone: String, isMandatory: Boolean, onValueChange: (String) -> Unit) {

    // focusManager holds the soft keyboard controller, which can be null when none is available;
    // the ?. in the action callback then skips the hide call.
    val focusManager = LocalSoftwareKeyboardController.current
    // Picks the label suffix: with isMandatory true the label reads the phone string, a space,
    // then the mandatory string; with false the optional string takes its place.
    val requirement = if (isMandatory) {
        stringResource(id = R.string.report_news_mandatory)
    } else {
        stringResource(id = R.string.report_news_optional)
    }

    // A phone keyboard with a Done key, which hides the keyboard; singleLine keeps the value on
    // one line.
    OutlinedTextField(modifier = Modifier.fillMaxWidth(),
        value = phone,
        onValueChange = onValueChange,
        label = { Text(stringResource(id = R.string.report_news_phone) + " " + requirement) },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager?.hide()
        }),
        singleLine = true,
        colors = getEditTextColorsScheme()
    )
}

@Composable
fun NameComponent(name: String, isMandatory: Boolean, onValueChange: (String) -> Unit) {

    val focusManager = LocalSoftwareKeyboardController.current
    val requirement = if (isMandatory) {
        stringResource(id = R.string.report_news_mandatory)
    } else {
        stringResource(id = R.string.report_news_optional)
    }

    // The Next key is handled by onNext, which hides the keyboard and does not move focus to
    // another field.
    OutlinedTextField(modifier = Modifier.fillMaxWidth(),
        value = name,
        onValueChange = onValueChange,
        label = { Text(stringResource(id = R.string.report_news_name) + " " + requirement) },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            focusManager?.hide()
        }),
        singleLine = true,
        colors = getEditTextColorsScheme()
    )
}

@Composable
fun EmailComponent(email: String, isMandatory: Boolean, onValueChange: (String) -> Unit) {

    val focusManager = LocalSoftwareKeyboardController.current
    val requirement = if (isMandatory) {
        stringResource(id = R.string.report_news_mandatory)
    } else {
        stringResource(id = R.string.report_news_optional)
    }

    // The Email keyboard type only changes the soft keyboard layout; the typed text is passed to
    // onValueChange without any check here.
    OutlinedTextField(modifier = Modifier.fillMaxWidth(),
        value = email,
        onValueChange = onValueChange,
        label = { Text(stringResource(id = R.string.report_news_email) + " " + requirement) },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email, imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            focusManager?.hide()
        }),
        singleLine = true,
        colors = getEditTextColorsScheme()
    )
}

@Composable
fun LocationComponent(location: String, isMandatory: Boolean, onValueChange: (String) -> Unit) {

    val focusManager = LocalSoftwareKeyboardController.current
    val requirement = if (isMandatory) {
        stringResource(id = R.string.report_news_mandatory)
    } else {
        stringResource(id = R.string.report_news_optional)
    }

    OutlinedTextField(modifier = Modifier.fillMaxWidth(),
        value = location,
        onValueChange = onValueChange,
        label = { Text(stringResource(id = R.string.report_news_location) + " " + requirement) },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            focusManager?.hide()
        }),
        singleLine = true,
        colors = getEditTextColorsScheme()
    )
}

@Composable
fun ContentComponent(description: String, onValueChange: (String) -> Unit) {

    val focusManager = LocalSoftwareKeyboardController.current

    // There is no singleLine here, so the text wraps and accepts line breaks inside the fixed 150
    // dp height, and the label has no mandatory or optional suffix.
    OutlinedTextField(
        modifier = Modifier
            .height(150.dp)
            .fillMaxWidth(),
        value = description,
        onValueChange = onValueChange,
        label = {
            Text(stringResource(id = R.string.report_news_description))
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            focusManager?.hide()
        }),
        colors = getEditTextColorsScheme()
    )
}

@Composable
fun ChoosePhotoComponent(onAddMediaPressed: () -> Unit, onImagesSelected: (List<Uri>) -> Unit) {
    // A new contract object is built on every recomposition, while
    // rememberLauncherForActivityResult keeps the same registered launcher across recompositions.
    val mediaScopedPermissionContract = MediaPickContract()
    val mediaLauncherNoSizeLimit =
        rememberLauncherForActivityResult(
            contract = mediaScopedPermissionContract,
            onResult = { uriList -> onImagesSelected(uriList) }
        )
    Button(
        text = stringResource(id = R.string.report_news_choose_photo_video),
        variant = ButtonVariant.Secondary,
        fullWidth = true,
        onClick = {
            onAddMediaPressed.invoke()
            mediaLauncherNoSizeLimit.launch("image/*")
        },
    )
}

/**
 * This has to be composable because MaterialTheme.colors and colorResource read from the
 * composition. The theme's brandColor marks the focused label, cursor and border, and the darkGrey
 * resource marks the unfocused border, so a change here restyles all five text fields.
 */
@Composable
private fun getEditTextColorsScheme() = TextFieldDefaults.outlinedTextFieldColors(
    focusedLabelColor = MaterialTheme.colors.brandColor,
    cursorColor = MaterialTheme.colors.brandColor,
    focusedBorderColor = MaterialTheme.colors.brandColor,
    unfocusedBorderColor = colorResource(
        id = R.color.darkGrey
    )
)
