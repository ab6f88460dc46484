/*
 * Keeps one ad measurement session tied to a WebView and forwards its start, finish, visibility,
 * volume, media, timestamp and app-state events to the OmidJsService singleton along with that
 * WebView. The WebView sits in a WebViewHolder that attachWebView replaces and clear empties, and
 * each forwarding method reads it through getWebView. reset stamps startTime and sets the idle
 * state, and the visibility setters drop events timestamped before startTime. startSession or
 * startSessionWithData builds the session context JSON and hands it, with the session id, to the
 * service.
 */
package app.adsession;

import android.webkit.WebView;

import sessionmodel.AdEvent2;
import sessionmodel.AdSessionConfig;
import sessionmodel.AdSessionContext;

import omidservice.OmidContextProvider;
import omidservice.OmidJsService;

import sessionutil.DeviceCategoryProvider;
import sessionutil.DeviceInfoProvider;
import sessionutil.JsonUtil2;
import sessionutil.TimeSource;

import webviewref.WebViewHolder;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdSessionBase {

    /**
     * IDLE is set by reset; setVisible and setNotVisible move the state to VISIBLE and NOTVISIBLE.
     */
    public enum AdState2 { AD_STATE_IDLE, AD_STATE_VISIBLE, AD_STATE_NOTVISIBLE };

    public WebViewHolder webViewHolder;

    public AdSessionBase.AdState2 state;
    /**
     * Set from TimeSource.now() in reset; with startTime 1000, a visibility event at 999 is
     * dropped and one at 1000 is accepted.
     */
    public long startTime;

    public WebView getWebView() {
        return (WebView) webViewHolder.get();
    }

    public AdSessionBase() {
        // reset runs first so startTime and state are valid from construction, and the holder
        // starts out holding null until attachWebView.
        reset();
        webViewHolder = new WebViewHolder(null);
    }

    public void onReady() {
        // no-op by default
    }

    public void reset() {
        startTime = TimeSource.now();
        state = AdState2.AD_STATE_IDLE;
    }

    public void sendVolume(float volume) {
        OmidJsService.getInstance().setVolume(getWebView(), volume);
    }

    public void attachWebView(WebView webView) {
        // Swaps in a new holder instead of updating the old one, so later calls act on the new
        // WebView.
        webViewHolder = new WebViewHolder(webView);
    }

    public void sendMediaEvent(AdEvent2 event) {
        OmidJsService.getInstance().sendMediaEvent(getWebView(), event.getEventType());
    }

    public void startSession(AdSessionConfig adSessionConfig, AdSessionContext adSessionContext) {
        startSessionWithData(adSessionConfig, adSessionContext, null);
    }

    /**
     * rawJsonResponse is passed through unchanged; the plain startSession passes null for it.
     */
    public void startSessionWithData(AdSessionConfig adSessionConfig, AdSessionContext adSessionContext, JSONObject rawJsonResponse) {
        String sessionId = adSessionConfig.getSessionId();
        JSONObject jsonObject1 = new JSONObject();
        JsonUtil2.put(jsonObject1, "environment", "app");
        JsonUtil2.put(jsonObject1, "adSessionType", adSessionContext.getAdSessionType());
        JsonUtil2.put(jsonObject1, "deviceInfo", DeviceInfoProvider.getDeviceInfo());
        // The device category is stored as its toString form.
        JsonUtil2.put(jsonObject1, "deviceCategory", DeviceCategoryProvider.getCategory().toString());
        JSONArray supportsJsonArray = new JSONArray();
        supportsJsonArray.put("clid");
        supportsJsonArray.put("vlid");
        JsonUtil2.put(jsonObject1, "supports", supportsJsonArray);
        JSONObject jsonObjectOmidNativeInfo = new JSONObject();
        JsonUtil2.put(jsonObjectOmidNativeInfo, "partnerName", adSessionContext.getPartner().getName());
        JsonUtil2.put(jsonObjectOmidNativeInfo, "partnerVersion", adSessionContext.getPartner().getVersion());
        JsonUtil2.put(jsonObject1, "omidNativeInfo", jsonObjectOmidNativeInfo);
        JSONObject jsonObjectApp = new JSONObject();
        JsonUtil2.put(jsonObjectApp, "libraryVersion", "1.4.2-Examplemedia");
        // The app id is the package name of the application context held by OmidContextProvider,
        // so that provider must already hold a context when a session starts.
        JsonUtil2.put(jsonObjectApp, "appId", OmidContextProvider.getInstance().getContext().getApplicationContext().getPackageName());
        JsonUtil2.put(jsonObject1, "app", jsonObjectApp);

        // contentUrl and customReferenceData are written only when non-null, so absent values
        // leave their keys out instead of storing null.
        if (adSessionContext.getContentUrl() != null) {
            JsonUtil2.put(jsonObject1, "contentUrl", adSessionContext.getContentUrl());
        }
        if (adSessionContext.getCustomReferenceData() != null) {
            JsonUtil2.put(jsonObject1, "customReferenceData", adSessionContext.getCustomReferenceData());
        }
        // Stays empty when there are no verification scripts and goes to the service as the second
        // JSON argument.
        JSONObject jsonObject2 = new JSONObject();
        Iterator iterator = adSessionContext.getVerificationScripts().iterator();
        // entries are not supported here; a non-empty collection fails
        if (iterator.hasNext()) {
            android.support.v4.media.a_2.a(iterator.next());
            throw null;
        }

        OmidJsService.getInstance().startSession(getWebView(), sessionId, jsonObject1, jsonObject2, rawJsonResponse);
    }

    public void setNotVisible(String sessionId, long timestamp) {
        if (timestamp < startTime) {
            return;
        }
        // Only a change into NOTVISIBLE is forwarded; repeated calls while already not visible
        // send nothing.
        if (state != AdState2.AD_STATE_NOTVISIBLE) {
            state = AdState2.AD_STATE_NOTVISIBLE;
            OmidJsService.getInstance().setVisibility(getWebView(), sessionId);
        }
    }

    public void sendTimestamp(Date date) {
        if (date == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Date.getTime gives milliseconds since the epoch.
        JsonUtil2.put(jsonObject, "timestamp", date.getTime());
        OmidJsService.getInstance().sendTimestamp(getWebView(), jsonObject);
    }

    public void sendAppState(boolean foreground) {
        // Skipped when no WebView is attached.
        if (hasWebView()) {
            String state = foreground ? "foregrounded" : "backgrounded";
            OmidJsService.getInstance().sendAppState(getWebView(), state);
        }
    }

    public void clear() {
        // Empties the current holder; a later attachWebView installs a new one.
        webViewHolder.clear();
    }

    public void setVisible(String sessionId, long timestamp) {
        if (timestamp < startTime) {
            return;
        }
        // Unlike setNotVisible, this forwards on every accepted call, even when the state is
        // already VISIBLE.
        state = AdState2.AD_STATE_VISIBLE;
        OmidJsService.getInstance().setVisibility(getWebView(), sessionId);
    }

    public boolean hasWebView() {
        return getWebView() != null;
    }

    public void finishSession() {
        OmidJsService.getInstance().finishSession(getWebView());
    }
}
