/*
 * Takes snackbar types, and SnackbarDispatcher forwards them to its hosts.
 */
package snackbar

interface SnackbarMessageHandler {

    fun onSnackbarMessage(snackbarMessageType: SnackbarMessageType)
}
