/*
 * Lets React Native JavaScript read the consent values held by ConsentStore and open the consent
 * modal on the current activity. Each getter resolves a promise with one stored value.
 * getPrivacyData instead rebuilds a map of many values on every call, so it reports what the store
 * holds at that moment.
 */
package com.pritefen.privacy

import bridge.toReadableMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import consent.ConsentModal
import consent.ConsentStore

/**
 * Privacy is passed from the native code to the react-native
 */

class PrivacyModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * React Native uses this string to find the module from JavaScript.
     */
    override fun getName(): String {
        return "PrivacyModule"
    }

    /**
     * This is a computed getter, so each read builds a new map from ConsentStore and nothing is
     * cached. Only purposes 1, 2, 3, 4, 7, 9 and 10 are included. Entries may carry null.
     */
    private val privacyDataMap: HashMap<String, Any?>
        get() = hashMapOf(
            "targetedAdvertisingConsent" to ConsentStore.targetedAdvertisingConsent,
            "socialMediaConsent" to ConsentStore.socialMediaConsent,
            "contentRecommendationConsent" to ConsentStore.contentRecommendationConsent,
            "purpose1" to ConsentStore.purposeConsent(1),
            "purpose2" to ConsentStore.purposeConsent(2),
            "purpose3" to ConsentStore.purposeConsent(3),
            "purpose4" to ConsentStore.purposeConsent(4),
            "purpose7" to ConsentStore.purposeConsent(7),
            "purpose9" to ConsentStore.purposeConsent(9),
            "purpose10" to ConsentStore.purposeConsent(10),
            "iabConsentString" to ConsentStore.iabConsentString,
            "consentsString" to ConsentStore.consentsString,
            "geoLocationAccepted" to ConsentStore.geoLocationAccepted,
        )

    @ReactMethod
    fun presentModal() {
        val currentActivity = reactContext.currentActivity
        // When no activity is attached, nothing happens, and JavaScript gets no signal because
        // this method takes no promise.
        if (currentActivity != null) {
            ConsentModal.present(currentActivity)
        }
    }

    @ReactMethod
    fun getAuthId(promise: Promise) {
        promise.resolve(ConsentStore.authId)
    }

    @ReactMethod
    fun getConsentsString(promise: Promise) {
        promise.resolve(ConsentStore.consentsString)
    }

    @ReactMethod
    fun getPrivacyData(promise: Promise) {
        // The map is turned into a bridge map before it resolves. No path here rejects the
        // promise.
        promise.resolve(privacyDataMap.toReadableMap())
    }
}
