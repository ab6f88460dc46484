package app.push.tagpush

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * Whether the app may show notifications, and the requests for the notification permission that
 * MainActivity carries out.
 */
class PushPermissionManager(context: Context) {

    data class RequestState(val requestPushPermission: Boolean)

    private val appContext = context.applicationContext
    private val permitted = MutableStateFlow(isPermitted())
    private val requests = MutableSharedFlow<RequestState>(extraBufferCapacity = 1)

    fun isPermitted(): Boolean = NotificationManagerCompat.from(appContext).areNotificationsEnabled()

    /**
     * The permission as of each subscription and each request.
     */
    fun observePermission(): Flow<Boolean> = permitted.onSubscription { permitted.value = isPermitted() }

    fun requestPermission() {
        permitted.value = isPermitted()
        requests.tryEmit(RequestState(requestPushPermission = true))
    }

    fun observeRequestState(): Flow<RequestState> = requests
}
