/*
 * Shows snackbar messages in the container view while its lifecycle owner exists, registering with
 * the shared SnackbarMessageDispatcher on create and unregistering on destroy. Each message type
 * is mapped to a string resource and an optional deeplink. The text is shown as an HTML snackbar,
 * and a tap passes the deeplink to the callback.
 */
package com.pritefen.snackbar

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import snackbarmessage.SnackbarMessageMapper
import snackbarmessage.SnackbarMessageType

class SnackbarMessageObserver(private val container: View, private val handleDeeplink: (String) -> Unit) :
    DefaultLifecycleObserver {

    fun showMessage(snackbarMessageType: SnackbarMessageType) {
        val snackbarMessage = SnackbarMessageMapper.map(snackbarMessageType)
        showText(snackbarMessage.textRes) {
            // Tapping a message that has no deeplink does nothing.
            snackbarMessage.deeplink?.let {
                handleDeeplink(it)
            }
        }
    }

    private fun showText(@StringRes stringRes: Int, onTextClick: () -> Unit) {
        val text = container.context.getString(stringRes)
        showHtmlSnackbar(text, onTextClick)
    }

    private fun showHtmlSnackbar(htmlText: String, onTextClick: () -> Unit) {
        HtmlSnackbar.show(container, htmlText, onTextClick)
    }

    override fun onCreate(owner: LifecycleOwner) {
        SnackbarMessageDispatcher.getInstance().addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        SnackbarMessageDispatcher.getInstance().removeObserver(this)
    }
}
