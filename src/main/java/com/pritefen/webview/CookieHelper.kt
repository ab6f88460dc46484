/*
 * Writes session, preference and platform cookies into the shared WebView cookie store for a
 * page's domain. setAllCookies derives a dot-prefixed domain from the URL, optionally clears all
 * cookies, and then calls each setter. Three of the setters finish inside coroutines on the IO
 * scope, so those cookies can be written after the method returns and after the flush it launches.
 * Every setter swallows its own exceptions, and the scope's handler drops coroutine failures, so
 * one failing cookie does not stop the others.
 */
package com.pritefen.webview

import android.content.Context
import android.webkit.CookieManager
import com.pritefen.db.AppDatabase
import com.pritefen.extension2.appComponent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.privacy.PrivacySdkWrapper
import app.region.RegionRepository
import app.region.RegionRepositoryImpl
import app.theme.DarkModeManager
import java.net.URI
import kotlin.coroutines.CoroutineContext

class CookieHelper(private val context: Context) : CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the empty handler
     * discards their exceptions.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    override val coroutineContext: CoroutineContext
        get() = Job()


    fun setAllCookies(baseUrl: String, removeAll: Boolean = false) {
        val host = URI(baseUrl).host
        val domain = if (host.isNullOrEmpty()) "" else host.replace("www.", "")
        val domainWithDot = ".$domain"
        if (removeAll) {
            // The removal is asynchronous and its callback is empty, so nothing waits for it to
            // finish before the new cookies are set.
            CookieManager.getInstance().removeAllCookies {}
        }
        setPrefersColorSchemeCookie(baseUrl, domainWithDot)
        setAuthIdCookie(baseUrl, domainWithDot)
        setDpgComponentAtCookie(context, baseUrl, domainWithDot)
        setUserInfoTokenCookie(context, baseUrl, domainWithDot)
        setUserRegionCookie(context, baseUrl, domainWithDot)
        setPlatformCookie(baseUrl, domainWithDot)
        // The flush is launched on its own and is not ordered after the coroutines started by the
        // setters above.
        scope.launch { CookieManager.getInstance().flush() }
    }

    private fun setAuthIdCookie(baseUrl: String, domainWithDot: String) {
        try {
            // With no consent object, the string template writes the literal text null as the
            // value.
            val authId = PrivacySdkWrapper.consent?.consentId
            CookieManager.getInstance()
                .setCookie(
                    baseUrl,
                    "authId=$authId; domain=${domainWithDot}; path=/; secure; sameSite=Lax;"
                )
        } catch (ex: Exception) {
            // do nothing
        }
    }

    private fun setDpgComponentAtCookie(context: Context, baseUrl: String, domainWithDot: String) {
        try {
            // The try only covers launching. An exception inside the coroutine goes to the scope's
            // handler, which drops it.
            scope.launch {
                // Both cookies carry the same access token and are written only when an app
                // component exists and returns a non-null token; otherwise nothing is set.
                context.appComponent?.getAccessToken()?.let { token ->
                    CookieManager.getInstance()
                        .setCookie(
                            baseUrl,
                            "dpg-component-at=$token; domain=${domainWithDot}; path=/; httpOnly; secure; sameSite=Lax;"
                        )
                    CookieManager.getInstance()
                        .setCookie(
                            baseUrl,
                            "pip-access-token=$token; domain=${domainWithDot}; path=/; httpOnly; secure; sameSite=Lax;"
                        )
                }
            }
        } catch (ex: Exception) {
            // do nothing
        }
    }

    private fun setPlatformCookie(
        baseUrl: String,
        domainWithDot: String
    ) {
        try {
            // These two cookies have no httpOnly or secure flags, unlike the token cookies.
            CookieManager.getInstance()
                .setCookie(baseUrl, "dpg-platform=Android; domain=$domainWithDot; path=/;")
            CookieManager.getInstance()
                .setCookie(baseUrl, "mo-component-client=android; domain=$domainWithDot; path=/;")
        } catch (ex: Exception) {
            // do nothing
        }
    }

    private fun setPrefersColorSchemeCookie(
        baseUrl: String,
        domainWithDot: String
    ) {
        try {
            // The theme is read when setAllCookies runs, so a later theme change needs another
            // call to update the cookie.
            val colorScheme = DarkModeManager.currentThemeName
            CookieManager.getInstance()
                .setCookie(
                    baseUrl,
                    "prefersColorScheme=$colorScheme; domain=$domainWithDot; path=/;"
                )
        } catch (ex: Exception) {
            // do nothing
        }
    }

    private fun setUserInfoTokenCookie(context: Context, baseUrl: String, domainWithDot: String) {
        try {
            scope.launch {
                // No component or no id token means no cookie is written.
                context.appComponent?.getIdToken()?.let { dpgToken ->
                    CookieManager.getInstance()
                        .setCookie(
                            baseUrl,
                            "dpg-component-uit=$dpgToken; domain=${domainWithDot}; path=/; secure; sameSite=Lax;"
                        )
                }
            }
        } catch (ex: Exception) {
            // do nothing
        }
    }

    private fun setUserRegionCookie(context: Context, baseUrl: String, domainWithDot: String) {
        try {
            scope.launch {
                // A new repository is built on each call from the database's region DAO.
                val regionDao = AppDatabase.getInstance(context).regionDao()
                val regionRepository: RegionRepository = RegionRepositoryImpl(regionDao)
                val userRegion = regionRepository.getActiveRegion()
                // With no active region the cookie is still written, with an empty value.
                CookieManager.getInstance()
                    .setCookie(
                        baseUrl,
                        "selectedRegio=${userRegion?.key ?: ""}; domain=${domainWithDot}; path=/;"
                    )
            }
        } catch (ex: Exception) {
            // do nothing
        }
    }
}
