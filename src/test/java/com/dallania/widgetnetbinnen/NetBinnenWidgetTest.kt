package com.dallania.widgetnetbinnen

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.MainApplication
import java.io.File
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import widget.R
import widget.WidgetViewsFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class NetBinnenWidgetTest {
    @get:Rule val data = StandInServer()

    @After
    fun tearDown() = closeAmaliaSdk()

    /** The fill-in intent that a row hands to the widget's item template when it is tapped. */
    private fun RemoteViews.fillInIntent(): Intent {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)!!
        val click = (field("mActions") as List<*>).single { it!!.javaClass.simpleName == "SetOnClickResponse" }!!
        return click.field("mResponse").field("mFillIntent") as Intent
    }

    @Test
    fun theWidgetListsTheServedNewsAndATappedRowOpensItsArticle() {
        val sections = data.newFolder("mobileapi.news.example", "mobile", "sections")
        File("src/test/resources/server-data/mobileapi.news.example/mobile/sections/nieuw.json")
            .copyTo(File(sections, "nieuw.json"))
        data.start()
        val app = RuntimeEnvironment.getApplication()

        // The widget placed on the home screen; its list asks the factory for its rows.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(NetBinnenWidget::class.java, R.layout.net_binnen_layout_widget)
        val factory = WidgetViewsFactory(app, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        factory.onCreate()
        factory.onDataSetChanged()
        assertEquals(4, factory.count) // the three served articles and "more"
        val row = factory.getViewAt(1)
        assertEquals(
            "Library extends its winter opening hours",
            row.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.widget_item_title)!!.text.toString()
        )

        // The tap: the row's fill-in goes into the widget's item broadcast.
        val tap = Intent(app, NetBinnenWidget::class.java).setAction("TOAST_ACTION")
        tap.fillIn(row.fillInIntent(), 0)
        NetBinnenWidget().onReceive(app, tap)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ConsentPrivacyActivity::class.java.name, opened.component?.className)
        assertEquals("https://www.news.example/article/~aa2?context=widget", opened.dataString)
    }
}
