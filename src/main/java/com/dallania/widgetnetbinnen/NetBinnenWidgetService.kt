/*
 * Lets the widget's list bind to WidgetViewsFactory, which receives the application context and
 * the intent carrying the widget id.
 */
package com.dallania.widgetnetbinnen

import android.content.Intent
import android.widget.RemoteViewsService
import widget.WidgetViewsFactory

class NetBinnenWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetViewsFactory(this.applicationContext, intent)
    }
}
