/*
 * Shows a list of labelled app and device values, and a long press on any row copies that row's
 * value to the clipboard. AppInfoView stacks eight AppInfoItem rows in a fixed order, with a
 * ListDivider between each pair of neighbours, which gives seven dividers and none after the last
 * row. Each AppInfoItem reads the clipboard manager and context from composition locals. It also
 * builds its toast message from the row title before any gesture happens.
 */
package app.inject.settings

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import app.article.Divider as ListDivider

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppInfoItem(title: String, value: String) {
    val clipboard: ClipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // The toast text is resolved here during composition because stringResource is composable and
    // cannot be called from inside the click lambda below.
    val copiedText = stringResource(R.string.settings_copied_text, title)

    // Copies only the value, not the title, as plain AnnotatedString text. It then shows a short
    // toast naming the title.
    val clipboardAction = {
        clipboard.setText(AnnotatedString(value))
        Toast.makeText(context, copiedText, Toast.LENGTH_SHORT).show()
    }

    // A long press copies the value; a plain click does nothing
    Column(Modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = clipboardAction, onClick = {})
            .padding(horizontal = 20.dp, vertical = 10.dp)) {

        /**
         * Label of item
         */
        Text(
            text = title,
            style = TextStyle(color = colorResource(R.color.primaryTextColor))
        )

        /**
         * Value of items
         */
        Text(
            text = value,
            style = TextStyle(color = colorResource(R.color.secondaryTextColor))
        )
    }
}

@Composable
fun AppInfoView(
    appName: String,
    appVersion: String,
    pushToken: String,
    firebaseInstanceId: String,
    userId: String,
    deviceName: String,
    androidVersion: String,
    temptationTrackingId: String
) {

    // Background comes before padding in the chain, so the 20 dp vertical padding is also painted
    // in the background colour.
    Column(Modifier
            .background(colorResource(R.color.primaryBackgroundColor))
            .padding(vertical = 20.dp)) {

        AppInfoItem("App name", appName)
        ListDivider()

        AppInfoItem("App version", appVersion)
        ListDivider()

        AppInfoItem("Push token", pushToken)
        ListDivider()

        AppInfoItem("Firebase Instance ID", firebaseInstanceId)
        ListDivider()

        AppInfoItem("User ID", userId)
        ListDivider()

        // The display order differs from the parameter order: TTID is shown before device name and
        // Android version.
        AppInfoItem("TTID", temptationTrackingId)
        ListDivider()

        AppInfoItem("Device name", deviceName)
        ListDivider()

        // The last row has no divider after it.
        AppInfoItem("Android version", androidVersion)
    }
}
