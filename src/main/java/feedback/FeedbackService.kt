package feedback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritefen.MainApplication
import com.usabilla.sdk.ubform.UbConstants
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.UsabillaFormCallback
import com.usabilla.sdk.ubform.UsabillaReadyCallback
import com.usabilla.sdk.ubform.sdk.form.FormClient
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's feedback campaigns and forms, through the Usabilla SDK.
 */
class FeedbackService(private val context: Context) {

    /** Initializes the SDK and returns once it is ready. */
    suspend fun prepare() = suspendCancellableCoroutine { continuation ->
        Usabilla.initialize(context, callback = UsabillaReadyCallback { continuation.resume(Unit) })
    }

    /** Campaigns show in this fragment manager from now on. */
    fun show(fragmentManager: FragmentManager) {
        Usabilla.updateFragmentManager(fragmentManager)
    }

    /** Starts the campaigns that the event (such as "section_open") triggers. */
    fun sendEvent(event: String) {
        Usabilla.sendEvent(context, event)
    }

    /** The values go with the feedback that the user gives. */
    fun updateUserProperties(properties: Map<String, Any>) {
        Usabilla.customVariables.putAll(properties)
    }

    /** The screen that the feedback is given from (such as "video") goes with it. */
    fun setSource(source: String) {
        Usabilla.customVariables["source"] = source
    }

    /**
     * Loads the form: its screen (or the error that kept it from loading), then the user's closing
     * of it, for as long as the caller collects.
     */
    fun loadForm(formId: String): Flow<FeedbackResult> = callbackFlow {
        val closeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(FeedbackResult.Action(FeedbackResult.ActionType.CLOSE_FORM))
            }
        }
        val broadcasts = LocalBroadcastManager.getInstance(context)
        broadcasts.registerReceiver(closeReceiver, IntentFilter(UbConstants.INTENT_CLOSE_FORM))
        Usabilla.loadFeedbackForm(formId, object : UsabillaFormCallback {
            override fun formLoadSuccess(form: FormClient) {
                trySend(FeedbackResult.Form(form.fragment))
            }

            override fun formLoadFail() {
                trySend(FeedbackResult.Error(IllegalStateException("The feedback form $formId could not be loaded")))
            }
        })
        awaitClose { broadcasts.unregisterReceiver(closeReceiver) }
    }

    fun isLoggedIn(): Boolean = (context.applicationContext as MainApplication).config.isLoggedIn()
}
