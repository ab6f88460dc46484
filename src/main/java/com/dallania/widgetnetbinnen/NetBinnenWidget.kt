/*
 * Runs a home-screen widget whose list is filled by NetBinnenWidgetService, with a logo, a refresh
 * button and a progress bar. onUpdate binds each widget id to the list adapter, to a click
 * template for list items and to its own refresh broadcast. onReceive handles those broadcasts
 * before passing them on to the base provider. A refresh swaps the button for the progress bar,
 * asks the list to reload, and swaps them back 1.7 s later through the main-thread handler. Item
 * clicks and the enabled state are written into the application's WidgetStore.
 */
package com.dallania.widgetnetbinnen

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import widget.R
import widget.WidgetStore

class NetBinnenWidget : AppWidgetProvider() {

    /**
     * Main-looper handler, so the delayed button restore runs on the UI thread; onDisabled clears
     * its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            REFRESH_ACTION -> refreshWidget(intent, context)
            TOAST_ACTION -> openArticle(context, intent)
        }

         // Called after the custom actions, so standard widget broadcasts still reach onUpdate,
         // onEnabled and onDisabled.
         super.onReceive(context, intent)
    }

    private fun refreshWidget(intent: Intent, context: Context) {
        val views = RemoteViews(context.packageName, R.layout.net_binnen_layout_widget)
        views.setViewVisibility(R.id.widget_progress_bar, View.VISIBLE)
        views.setViewVisibility(R.id.refresh_net_binnen, View.GONE)

        // Falls back to id 0 when the extra is absent; each refresh intent built in bindWidget
        // carries its own id.
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Makes the list's factory reload its data; the partial update then shows the spinner
        // without rebuilding the rest of the layout.
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_list)
        appWidgetManager.partiallyUpdateAppWidget(widgetId, views)

        // The button comes back after a fixed 1700 ms, whether or not the reload has finished by
        // then.
        handler.postDelayed({
            showRefreshButton(views, appWidgetManager, widgetId)
        }, 1700)// hide progressBar, show refreshButton after 1.7s
    }

   override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.forEach { appWidgetId ->
            bindWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    private fun bindWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

        // Generate the intent which will turn the ListView into a collection of views
        val serviceIntent = Intent(context, NetBinnenWidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }

        val views = RemoteViews(context.packageName, R.layout.net_binnen_layout_widget).apply {
            setRemoteAdapter(R.id.widget_list, serviceIntent)
        }
        // This intent will be set on all list items
        val broadcastIntent = Intent(context, NetBinnenWidget::class.java).apply {
            action = TOAST_ACTION
        }

        // Request code 0 is shared by every widget, since this intent carries no widget id; on
        // Android 12 and later the template must be mutable so each list item's fill-in extras can
        // be merged into it.
        val toastPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            broadcastIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Set the PendingIntent template for the list item clicks
        views.setPendingIntentTemplate(R.id.widget_list, toastPendingIntent)

        val refreshWidget = Intent(context, NetBinnenWidget::class.java).apply {
            action = REFRESH_ACTION
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }

        // one request code per widget, so each refresh button keeps its own widget id
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            refreshWidget,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.refresh_net_binnen, refreshPendingIntent)

        // The image resource comes from WidgetStore rather than from the layout.
        views.setImageViewResource(R.id.logo_image, getLogoResId(context))

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onDisabled(context: Context) {
        handler.removeCallbacksAndMessages(null)
        (context.applicationContext as WidgetStore).saveValue("widget_active", "false")
    }

    override fun onEnabled(context: Context) {
       (context.applicationContext as WidgetStore).saveValue("widget_active", "true")
    }

    private fun showRefreshButton(
        views: RemoteViews,
        appWidgetManager: AppWidgetManager,
        widgetId: Int
    ) {
        views.setViewVisibility(R.id.widget_progress_bar, View.GONE)
        views.setViewVisibility(R.id.refresh_net_binnen, View.VISIBLE)
        appWidgetManager.partiallyUpdateAppWidget(widgetId, views)
    }

    private fun getLogoResId(context: Context) =
        (context.applicationContext as WidgetStore).getAppWidgetId()

    /**
     * Stores the ARTICLE_ID extra that a list item's fill-in intent adds to the click template; it
     * may be null.
     */
    private fun openArticle(context: Context, intent: Intent) {
        val openIds = intent.getStringExtra(ARTICLE_ID)
        (context.applicationContext as WidgetStore).setArticleId(openIds)
    }

    companion object {
        const val ARTICLE_ID = "ARTICLE_ID"

        private const val TOAST_ACTION = "TOAST_ACTION"
        private const val REFRESH_ACTION = "REFRESH_ACTION"
    }
}
