package temptation

import android.view.View

/**
 * One resolved paywall: its view, where it goes (a Position name) and whether the reader gets
 * reduced content.
 */
data class PaywallBundle(
    val payWallView: View?,
    val paywallPosition: String?,
    val reducedContent: Boolean,
)
