/*
 * Shows a one-button alert dialog whose message and close action depend on the upload report
 * state. showStateDialog maps each handled state to a message and a callback, and
 * showValidationAlert draws the dialog. For the Loading state, buildInvalidFieldsMessage builds
 * the message from the mandatory field keys.
 */
package bralavio.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.article.Button
import app.article.ButtonVariant
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.bralavio.ReportState

@Composable
fun showStateDialog(
    validationDialogState: ReportState,
    mandatoryInputFields: List<String>,
    onUploadSuccess: () -> Unit,
    onDismissErrorDialogPressed: () -> Unit
) {

    // A state that matches none of these branches shows no dialog. Loading and Sent close through
    // the error callback, while Failed and Ready close through the success callback.
    when {
        validationDialogState == ReportState.Loading -> {
            showValidationAlert(
                buildInvalidFieldsMessage(mandatoryInputFields),
                { onDismissErrorDialogPressed() }
            )
        }
        validationDialogState == ReportState.Sent -> {
            showValidationAlert(
                stringResource(R.string.report_news_upload_error_title),
                { onDismissErrorDialogPressed() }
            )
        }
        validationDialogState == ReportState.Failed -> {
            showValidationAlert(
                stringResource(R.string.report_news_uploading_started),
                { onUploadSuccess() }
            )
        }
        validationDialogState == ReportState.Ready -> {
            showValidationAlert(
                stringResource(R.string.report_news_upload_success_title),
                { onUploadSuccess() }
            )
        }
    }
}

@Composable
private fun buildInvalidFieldsMessage(mandatoryInputFields: List<String>): String {
    // Stays empty when no keys are given, so the result is only the title string.
    var partialAlertMessage = ""
    if (mandatoryInputFields.isNotEmpty()) {
        // Items are added in the fixed order name, email, location, phone, whatever the input
        // order or repeats. Unknown keys add nothing, but they still cause the prefix below to be
        // added.
        val missingItems = ArrayList<String>()
        if (mandatoryInputFields.contains("name")) {
            missingItems.add(stringResource(R.string.report_news_alert_name))
        }
        if (mandatoryInputFields.contains("email")) {
            missingItems.add(stringResource(R.string.report_news_alert_email))
        }
        if (mandatoryInputFields.contains("location")) {
            missingItems.add(stringResource(R.string.report_news_alert_location))
        }
        if (mandatoryInputFields.contains("phone")) {
            missingItems.add(stringResource(R.string.report_news_alert_phone))
        }
        val partialMessageBuilder =
            StringBuilder(stringResource(R.string.report_news_alert_as_well) + " ")
        // Joins items as "a", "a and b", or "a, b and c". For example, name and phone give the
        // prefix plus a space, then the name text, the localized "and" word, and the phone text.
        for (i in missingItems.indices) {
            val separator = if (i == 0) {
                ""
            } else if (i == missingItems.size - 1) {
                " " + stringResource(R.string.report_news_alert_as_and) + " "
            } else {
                ", "
            }
            partialMessageBuilder.append(separator).append(missingItems[i])
        }
        partialAlertMessage = partialMessageBuilder.toString()
    }
    val alertMessage =
        stringResource(R.string.report_news_alert_title) + partialAlertMessage

    return alertMessage
}

@Composable
private fun showValidationAlert(message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = {}, confirmButton = {
            Button(
                text = stringResource(R.string.report_news_alert_close),
                variant = ButtonVariant.Primary,
                onClick = { onDismiss() }
            )
        }, title = { Text(message) })
}
