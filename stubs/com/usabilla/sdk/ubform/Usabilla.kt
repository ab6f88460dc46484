// Stand-in for the Usabilla for Apps feedback SDK (com.usabilla.sdk.ubform), which the registry
// doesn't serve: only the calls that the app makes. It reaches no service: initialize reports the
// SDK ready at once, no campaign is ever shown, and the custom variables are only kept. A form (which
// only Usabilla's service can give) fails to load for an empty form id; any other id loads a plain
// form: a title naming the id, one text field and a "Send" button, whose tap broadcasts
// UbConstants.INTENT_CLOSE_FORM locally, as the SDK does when its form is done.
package com.usabilla.sdk.ubform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.usabilla.sdk.ubform.sdk.form.FormClient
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

    /** The form would come from Usabilla's service, which can't be reached: a plain form, or none for an empty id. */
    fun loadFeedbackForm(formId: String, callback: UsabillaFormCallback? = null) {
        if (formId.isEmpty()) {
            callback?.formLoadFail()
            return
        }
        val form = PlainForm().apply { arguments = bundleOf("formId" to formId) }
        callback?.formLoadSuccess(object : FormClient {
            override val fragment: Fragment = form
        })
    }
}

/** The plain form: its id as title, a text field and "Send", which closes it. */
class PlainForm : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Feedback form ${requireArguments().getString("formId")}" })
            addView(EditText(context))
            addView(Button(context).apply {
                text = "Send"
                setOnClickListener { LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(UbConstants.INTENT_CLOSE_FORM)) }
            })
        }
}

fun interface UsabillaReadyCallback {
    fun onUsabillaInitialized()
}
