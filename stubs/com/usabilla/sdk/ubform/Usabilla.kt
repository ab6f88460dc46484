// Stand-in for the Usabilla for Apps feedback SDK (com.usabilla.sdk.ubform), which the registry
// doesn't serve: only the calls that the app makes. It reaches no service: initialize reports the
// SDK ready at once, no campaign is ever shown, a form (which only Usabilla's service can give)
// never loads, and the custom variables are only kept.
package com.usabilla.sdk.ubform

import android.content.Context
import androidx.fragment.app.FragmentManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

object Usabilla {

    val customVariables: ConcurrentMap<String, Any> = ConcurrentHashMap()

    fun initialize(context: Context, appId: String? = null, callback: UsabillaReadyCallback? = null) {
        callback?.onUsabillaInitialized()
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
    }

    /** An event would start the campaigns that it triggers; there are none here. */
    fun sendEvent(context: Context, event: String) {
    }

    /** The form would come from Usabilla's service, which can't be reached: the load fails. */
    fun loadFeedbackForm(formId: String, callback: UsabillaFormCallback? = null) {
        callback?.formLoadFail()
    }
}

fun interface UsabillaReadyCallback {
    fun onUsabillaInitialized()
}
