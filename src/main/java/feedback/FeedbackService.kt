package feedback

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.pritefen.MainApplication
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.UsabillaReadyCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's feedback campaigns, through the Usabilla SDK.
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

    fun isLoggedIn(): Boolean = (context.applicationContext as MainApplication).config.isLoggedIn()
}
