/*
 * Implements the WidgetStore callbacks at application level: time formatting, a launcher icon
 * resource as the widget id, a fixed base API address, forwarding key/value pairs to Analytics2,
 * and opening an article tapped in the widget.
 */
package com.pritefen

import app.analytics.Analytics2
import android.app.Application
import android.content.Intent
import android.net.Uri
import be.pellatix.android.news.mobile7sur7.R
import formatting.TimestampFormatter
import widget.WidgetStore

abstract class CoreApplication : Application(), WidgetStore {
    override fun formatTime(time: String): String {
        return TimestampFormatter().format(time) ?: ""
    }

    override fun getAppWidgetId(): Int {
        return R.mipmap.ic_launcher
    }

    override fun setArticleId(articleId: String?) {
        val context = "context=widget"
        // A null article id falls back to a fixed listing page instead of an article address;
        // either way the widget context is appended as the query string.
        val source =
            if (articleId != null) "https://www.newsportal.example/article/~a$articleId" else "https://www.newsportal.example/detail/net-binnen"
        val intent = Intent(applicationContext, ConsentPrivacyActivity::class.java)
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse("$source?$context"))
        startActivity(intent)
    }

    override fun getArticleId(): String {
        return "https://mobileapi.news.example/mobile/"
    }

    override fun saveValue(key: String, value: String) {
        Analytics2.track(key, value)
    }
}
