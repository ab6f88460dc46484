/*
 * Exposes Facebook deferred app link fetching as a Flow of target URIs, gated on marketing
 * consent.
 */
package app.tornevel

import android.app.Activity
import android.net.Uri
import app.privacy.PrivacySdkWrapper
import app.privacy.Purpose
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class TorneVelHandler {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getFacebookDeferredDeepLinkFlow(activity: Activity): Flow<Uri> = callbackFlow {
        // Deferred links are only fetched with marketing consent
        if (PrivacySdkWrapper.isPurposeAllowed(Purpose.MARKETING)) {
            AppLinkData.fetchDeferredAppLinkData(activity) { handleAppLinkData(this, it) }
        }
        // awaitClose keeps the callbackFlow open for the asynchronous fetch; without consent
        // nothing is sent, and the flow stays open until it is cancelled.
        awaitClose {  }
    }

    private fun handleAppLinkData(scope: ProducerScope<Uri>, data: AppLinkData?) {
        val deferredDeeplink: Uri?
        if (data != null) {
            deferredDeeplink = data.targetUri
            // Null data or a null target URI emits nothing; the closed check skips sending after
            // the collector has gone.
            if (deferredDeeplink != null && !scope.isClosedForSend) {
                scope.trySend(deferredDeeplink)
            }
        }
    }
}
