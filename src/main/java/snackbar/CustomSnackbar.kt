package snackbar

import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.Snackbar

abstract class CustomSnackbar {
    companion object {
        fun show(view: View, htmlText: String, onClick: () -> Unit) {
            // Create a Snackbar and set its background color to transparent
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG).apply {
                // The snackbar's own background is cleared so only the rounded Surface drawn by
                // SnackbarBody shows.
                this.view.setBackgroundColor(Color.TRANSPARENT)
            }

            // Get the Snackbar's layout view
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

            // Disable default paddings
            snackbarLayout.setPadding(0, 0, 0, 0)

            // Create a ComposeView for the content of your snackbar
            val context = view.context
            // The close action captures this snackbar so the content can dismiss it. onClick is
            // passed through unchanged and does not dismiss the snackbar.
            val snackbarView = ComposeView(context).apply {
                setContent {
                    SnackbarBody(
                        text = htmlText,
                        onClick = onClick,
                        onClose = { snackbar.dismiss() }
                    )
                }
            }

            // Add the ComposeView to the Snackbar's layout
            snackbarLayout.addView(snackbarView, 0)

            // Show the Snackbar
            snackbar.show()
        }
    }
}
