package be.pellatix.advertising.banner.config

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.appnexus.opensdk.XandrAd
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

/**
 * The ad SDKs' start: a load waits for it and then hears whether the SDKs started. A load whose
 * owner is destroyed while it waits is dropped.
 */
class ItemType {
    internal val listeners = mutableListOf<(Boolean) -> Unit>()
    private var initialised: Boolean? = null

    fun initialise(listener: (Boolean) -> Unit, lifecycleOwner: LifecycleOwner) {
        initialised?.let { return listener(it) }
        listeners.add(listener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    /**
     * Starts the SDKs with the ad init [config]: Xandr with the config's member id (without one it
     * does not start). Returns once the start has ended.
     */
    suspend fun initSdks(context: Context, config: InitConfig, scope: CoroutineScope) {
        val memberId = config.privivan()?.memberId()
        onSdksInitialised(memberId != null && suspendCoroutine { XandrAd.init(memberId, context, false, false, ResumeWithBoolean(it)::invoke) })
    }

    /** Called once the SDKs' start has ended; each waiting load hears [success] once. */
    fun onSdksInitialised(success: Boolean) {
        initialised = success
        NotifyListeners(this, success)()
    }
}
