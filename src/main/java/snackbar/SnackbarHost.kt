/*
 * Shows snackbar messages in a view and passes a message's deeplink to the supplied handler when
 * its text is clicked. show turns a message type into a string resource and an optional deeplink,
 * resolves the text through the container's context and hands it to CustomSnackbar. The host adds
 * itself as an observer of the SnackbarDispatcher singleton on create and removes itself on
 * destroy.
 */
package snackbar

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Displays snackbars in the container and hands their deeplinks to the handler on text click.
class SnackbarHost(
    private val container: View,
    private val handleDeeplink: (String) -> Unit,
) : DefaultLifecycleObserver {

    private fun showTextResource(@StringRes stringRes: Int, onTextClick: () -> Unit) {
        val message = container.context.getString(stringRes)
        showHtmlText(message, onTextClick)
    }

    private fun showHtmlText(message: String, onTextClick: () -> Unit) {
        CustomSnackbar.show(container, message, onTextClick)
    }

    fun show(snackbarMessageType: SnackbarMessageType) {
        val snackbarMessage = snackbarMessageType.toSnackbarMessage()
        showTextResource(snackbarMessage.stringRes) {
            // A message with no deeplink is still shown, but clicking its text does nothing.
            snackbarMessage.deeplink?.let(handleDeeplink)
        }
    }

    // Lifecycle events
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Add snackbar displayer
        SnackbarDispatcher.getInstance().addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Remove snackbar displayer
        SnackbarDispatcher.getInstance().removeObserver(this)
    }
}
