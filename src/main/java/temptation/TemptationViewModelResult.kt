package temptation

import android.view.View

/**
 * Represents a result containing a TemptationView and its related information.
 *
 * @param view The View from the template that can be displayed.
 * @param position The position of the View. Determines how the View is displayed.
 * @param reduced When true, the user is not allowed to dismiss a fullscreen View.
 * @constructor Creates a new TemptationViewModelResult object.
 */
data class TemptationViewModelResult(
    val view: View,
    val position: String,
    val reduced: Boolean,
)
