package com.pritefen.bralavio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.analytics.Analytics2
import app.config.FeatureFlags
import app.ixrerix.BaseActivity
import app.ixrerix.IxreRixFileManager
import app.ixrerix.BralaVioScreen
import com.pritefen.compose.AppTheme

class BralaVioActivity : BaseActivity() {

    /**
     * Runs on every onCreate, so recreating the activity, for example on rotation, tracks another
     * page view.
     */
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
     * The view model outlives configuration changes, so the report state survives recreation.
     */
    private val viewModel by viewModels<BralaVioViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageView()

        setContent {
            AppTheme {
                BralaVioScreen(
                    onBack = { finish() },
                    viewModel = viewModel,
                    submitter = WorkIxreRixUploader(applicationContext),
                    cleaner = IxreRixFileManager(applicationContext),
                )
            }
        }
    }

    companion object {
        fun start(context: Context) {
            // Does nothing unless the report-news feature flag is enabled.
            if (FeatureFlags.isEnabled("FEATURE_REPORT_NEWS_SCREEN", "disabled")) {
                val intent =
                    Intent(context, BralaVioActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
