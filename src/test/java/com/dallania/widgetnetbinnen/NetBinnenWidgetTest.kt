package com.dallania.widgetnetbinnen

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.startEachStarted
import com.pritefen.texts
import java.io.File
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import widget.R
import widget.WidgetViewsFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class NetBinnenWidgetTest : WithBoundServices() {
    companion object {
        // The sample folder, served before the app starts, as on a device: the link handling's mobile API
        // client, made at the app's start, keeps the server setting as it stands then.
        @get:ClassRule @JvmStatic val data = StandInServer()

        @BeforeClass @JvmStatic
        fun serveTheSampleFolder() {
            File("src/test/resources/server-data").copyRecursively(data.root)
            data.start()
        }
    }

    /** The fill-in intent that a row hands to the widget's item template when it is tapped. */
    private fun RemoteViews.fillInIntent(): Intent {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)!!
        val click = (field("mActions") as List<*>).single { it!!.javaClass.simpleName == "SetOnClickResponse" }!!
        return click.field("mResponse").field("mFillIntent") as Intent
    }

    @Test
    fun theWidgetListsTheServedNewsAndATappedRowOpensItsArticle() {
        // A returning user (onboarding done), whose process, as on a device, starts the startup provider.
        val app = RuntimeEnvironment.getApplication()
        OnBoardingPreferences(app).setOnboardingComplete(true)
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        // The widget placed on the home screen; its list asks the factory for its rows.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(NetBinnenWidget::class.java, R.layout.net_binnen_layout_widget)
        val factory = WidgetViewsFactory(app, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        factory.onCreate()
        factory.onDataSetChanged()
        assertEquals(4, factory.count) // the three served articles and "more"
        val row = factory.getViewAt(0)
        assertEquals(
            "Town council opens the new river bridge",
            row.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.widget_item_title)!!.text.toString()
        )

        // The tap: the row's fill-in goes into the widget's item broadcast.
        val tap = Intent(app, NetBinnenWidget::class.java).setAction("TOAST_ACTION")
        tap.fillIn(row.fillInIntent(), 0)
        NetBinnenWidget().onReceive(app, tap)

        // What the tap starts (the launcher, then the app) ends on the row's article, with its paragraph.
        val paragraph = "After two years of work the bridge carries its first cyclists this morning."
        val started = startEachStarted { activities -> activities.any { paragraph in texts(it.window.decorView) } }
        assertEquals(ConsentPrivacyActivity::class.java, started.first().get().javaClass)
        assertTrue(paragraph in texts(started.last().get().window.decorView))
    }
}
