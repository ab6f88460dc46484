/*
 * Checks that an article carrying a notification suggestion offers the configured push categories
 * the user does not follow yet. The test copies the server-data fixtures into the server folder
 * and edits them in place. It adds a suggestion to article a1, appends two push categories to the
 * app config and seeds ConfigCache with that config. It then opens MainActivity and taps the
 * article's headline. ConfigCache is shared by the JVM, so its content from before the test is
 * captured at construction and restored after each test.
 */
package com.pritefen.push

import app.config.ConfigCache
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import onboarding.OnBoardingPreferences
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h4000dp-xhdpi")
class PushSuggestionTest : WithBoundServices() {
    @get:Rule val data = StandInServer()
    /**
     * Read when the test instance is created, before the test changes the cache.
     */
    private val cachedConfig = ConfigCache.getInstance().getConfig()

    @After
    fun restoreConfig() {
        cachedConfig?.let { ConfigCache.getInstance().setConfig(it) }
    }

    @Test
    fun anArticlesPushSuggestionOffersTheCategoriesNotFollowedYet() {
        // Copies the whole fixture tree from the test classpath, so the article and config edits
        // below work on copies.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        val article = File(data.root, "mobileapi.news.example/mobile/articles/a1.json")
        // Inserts the suggestion right after the article's hasPaywall field. If that exact text is
        // missing, replace changes nothing and the wait below fails.
        article.writeText(article.readText().replace("\"hasPaywall\": false,", """"hasPaywall": false, "notificationSuggestion": {"title": "Follow the bridge works"},"""))
        val config = File(data.root, "config.service.example/config/app/prod/android.json")
        // Drops the config's closing brace, then appends pushConfig and a new brace, keeping the
        // JSON one object.
        config.writeText(config.readText().trim().removeSuffix("}") +
            """, "pushConfig": {"categories": [{"categoryId": "traffic", "categoryName": "Traffic"}, {"categoryId": "culture", "categoryName": "Culture"}]}}""")
        // The cache gets the same content as the served file before the activity starts.
        ConfigCache.getInstance().setConfig(config.readText())
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView

        tap(root, "Town council opens the new river bridge")

        // The suggestion's title is expected in upper case, next to both categories, since neither
        // has been followed.
        waitFor { texts(root).containsAll(listOf("FOLLOW THE BRIDGE WORKS", "Traffic", "Culture")) }
    }
}
