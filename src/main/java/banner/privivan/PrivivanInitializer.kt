/*
 * Posts ad SDK initialisation for a member id to the main looper, then passes the SDK's Boolean
 * result to onInitialised.
 */
package banner.privivan

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.appnexus.opensdk.XandrAd

class PrivivanInitializer(memberId: Int, context: Context, onInitialised: (Boolean) -> Unit) {

    init {
        Handler(Looper.getMainLooper()).post {
            XandrAd.init(memberId, context, true, false) {
                onInitialised(it)
            }
        }
    }

}
