/*
 * Composes My list for a logged-out user as a full-width column centred horizontally.
 * MyListEmptyScreen shows the given title, description and optional icon, and a button below it
 * follows. The button uses the theme's brandColor, and its press is handed to the caller through
 * onButtonPress.
 */
package mylist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.readlater.MyListEmptyScreen
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.brandColor

/**
 * My list for a user who must log in first: the empty list's explanation and a login button.
 */
@Composable
fun MyListLoggedOutScreen(
    @StringRes title: Int,
    @StringRes description: Int,
    @DrawableRes icon: Int? = null,
    onButtonPress: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The icon may be null and is passed on unchanged; how a missing icon shows is left to
        // MyListEmptyScreen.
        MyListEmptyScreen(title, description, icon)
        Button(
            onClick = onButtonPress,
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.brandColor),
        ) {
            // The text colour is set to white explicitly rather than taken from the button
            // colours, so it stays white on brandColor.
            Text(text = stringResource(R.string.popup_readLater_login_request_login_button_text), color = Color.White)
        }
    }
}
