// Stand-in for the Xandr (AppNexus) mobile SDK's NativeAdSDK (not served by the registry): the
// impression and click tracking of native ad views. A registered view reports its impression once it
// is attached to a window, and a tap on one of its clickable views reports the click with the native
// element's link (as the SDK does for a click-through action that returns the url); ad networks are
// not rebuilt, so nothing is sent anywhere.
package com.appnexus.opensdk

import android.view.View
import org.json.JSONObject

object NativeAdSDK {
    private val registered = java.util.WeakHashMap<View, View.OnAttachStateChangeListener>()

    @JvmStatic
    fun registerTracking(response: NativeAdResponse?, view: View, clickables: List<View>, listener: NativeAdEventListener) {
        val impression = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                registered.remove(v)
                listener.onAdImpression()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        }
        if (view.isAttachedToWindow) listener.onAdImpression()
        else view.addOnAttachStateChangeListener(impression).also { registered[view] = impression }
        val link = (response?.nativeElements?.get("ELEMENT") as? JSONObject)?.optJSONObject("link")
        clickables.forEach { clickable ->
            clickable.setOnClickListener {
                val url = link?.optString("url").orEmpty()
                if (url.isEmpty()) listener.onAdWasClicked()
                else listener.onAdWasClicked(url, link?.optString("fallback_url")?.ifEmpty { null })
            }
        }
    }

    @JvmStatic
    fun unRegisterTracking(view: View?) {
        view ?: return
        registered.remove(view)?.let(view::removeOnAttachStateChangeListener)
        view.setOnClickListener(null)
    }
}
