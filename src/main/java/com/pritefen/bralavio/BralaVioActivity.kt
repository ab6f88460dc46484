/*
 * Hosts the report-news Compose screen. The companion's start launches the activity only when the
 * report-news feature flag is enabled. onCreate records a page view and then sets the themed
 * BralaVioScreen. The screen receives the activity's view model, a WorkIxreRixUploader and an
 * IxreRixFileManager built on the application context, and closing the screen calls finish().
 */
package com.pritefen.bralavio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.analytics.Analytics2
import app.base.BaseActivity
import features.FeatureFlags
import app.ixrerix.IxreRixFileManager
import app.ixrerix.BralaVioScreen
import com.pritefen.compose.AppTheme

class BralaVioActivity : BaseActivity() {

    private fun trackPageView() {
        Analytics2.trackPageView(
            hashMapOf(
                "page_type" to "other",
                "page_screen_name" to "report_news",
                "page_navpath" to "|BralaVio|",
                "page_category" to "report_news"
            ),
            applicationContext
        )
    }

    /**
     * Created lazily through viewModels, so the same BralaVioViewModel instance outlives
     * configuration changes.
     */
    private val viewModel by viewModels<BralaVioViewModel>()

    /**
     * The activity component injects no fields into this screen (its injectBralaVioActivity is
     * empty), so there is nothing to do once the context is available.
     */
    override fun onContextAvailable() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is not guarded by savedInstanceState, so each recreation, such as a rotation,
        // records another page view.
        trackPageView()

        setContent {
            AppTheme {
                BralaVioScreen(
                    onCloseScreen = { finish() },
                    bralaVioViewModel = viewModel,
                    ixreRixUploader = WorkIxreRixUploader(applicationContext),
                    ixreRixFileManager = IxreRixFileManager(applicationContext),
                )
            }
        }
    }

    companion object {
        fun start(context: Context) {
            // When the flag is off the call does nothing, and the caller gets no sign that the
            // screen was not shown.
            if (FeatureFlags.isEnabled("FEATURE_REPORT_NEWS_SCREEN", "disabled")) {
                // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity context, such as
                // the application context.
                val intent =
                    Intent(context, BralaVioActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
