/*
 * Runs an ad session in a WebView it builds itself: onReady creates a JavaScript-enabled WebView,
 * attaches it through attachWebView, injects script with baseUrl and records its creation time.
 * startSession sends an empty JSON object as the raw data instead of null. clear empties the
 * holder and schedules the WebView's destroy on a Handler after a delay based on the WebView's
 * age.
 */
package app.adsession;

import android.os.Handler;
import android.webkit.WebView;

import sessionmodel.AdSessionConfig;
import sessionmodel.AdSessionContext;

import omidservice.OmidContextProvider;
import omidservice.OmidJsService;

import sessionutil.TimeSource;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DelayedAdSession extends AdSessionBase {

    public final Map extraData;
    public final String baseUrl;

    public WebView webView;
    /**
     * Stays null until createWebView finishes, and clear then uses the fallback delay.
     */
    public Long webViewCreatedTime = null;

    public DelayedAdSession(Map extraData, String baseUrl) {
        this.extraData = extraData;
        this.baseUrl = baseUrl;
    }

    public static WebView webViewOf(DelayedAdSession session) {
        return session.webView;
    }

    @Override
    public void startSession(AdSessionConfig adSessionConfig, AdSessionContext adSessionContext) {
        // Passed as rawJsonResponse, so the service gets an empty object rather than the null the
        // base startSession sends.
        JSONObject jsonObject = new JSONObject();
        Map extraData1 = adSessionContext.getExtraData();
        Iterator iterator = extraData1.keySet().iterator();
        // entries are not supported here; a non-empty map fails
        if (iterator.hasNext()) {
            android.support.v4.media.a_2.a(extraData1.get((String) iterator.next()));
            throw null;
        }
        startSessionWithData(adSessionConfig, adSessionContext, jsonObject);
    }

    /**
     * Clears the session and destroys its WebView after a delay.
     */
    @Override
    public void clear() {
        super.clear();
        // 4000ms minus the time since the WebView was created (all of it without a creation time), but at least 2000ms
        long delayTimeMs = 4000L;
        if (webViewCreatedTime != null) {
            // The elapsed TimeSource.now() difference is read as nanoseconds when converted below.
            long sinceWebViewCreatedNs = TimeSource.now() - webViewCreatedTime;
            long sinceWebViewCreatedMs = TimeUnit.MILLISECONDS.convert(sinceWebViewCreatedNs, TimeUnit.NANOSECONDS);
            delayTimeMs -= sinceWebViewCreatedMs;
        } else {
            delayTimeMs -= 4000L;
        }
        // For example, 1500ms since creation gives 2500ms; 3000ms gives 1000ms, raised to 2000ms;
        // no creation time gives 0ms, raised to 2000ms.
        delayTimeMs = Math.max(delayTimeMs, 2000L);

        // new Handler() binds to the calling thread's Looper, so clear must run on a thread that
        // has one.
        new Handler().postDelayed(new Runnable() {
            // Captured when the Runnable is built, before webView is set to null below, so the old
            // WebView is still the one destroyed.
            public final WebView webViewToDestroy = webViewOf(DelayedAdSession.this);
            @Override
            public void run() {
                if (webViewToDestroy != null) {
                    webViewToDestroy.destroy();
                }
            }
        }, delayTimeMs);

        webView = null;
    }

    @Override
    public void onReady() {
        super.onReady();
        createWebView();
    }

    public void createWebView() {
        webView = new WebView(OmidContextProvider.getInstance().getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        attachWebView(webView);
        OmidJsService.getInstance().injectOmidJs(webView, baseUrl);
        Iterator iterator = extraData.keySet().iterator();
        // entries are not supported here; a non-empty map fails
        if (iterator.hasNext()) {
            String keyAsString = (String) iterator.next();
            android.support.v4.media.a_2.a(extraData.get(keyAsString));
            throw null;
        }
        webViewCreatedTime = TimeSource.now();
    }

}
