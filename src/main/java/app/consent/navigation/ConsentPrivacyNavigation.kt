/*
 * Holds a process-wide stream of string-and-list events and builds intents that start
 * ConsentPrivacyActivity with a push payload attached.
 */
package app.consent.navigation

import android.content.Context
import android.content.Intent
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.deeplink.PushPayload
import com.pritefen.extension2.putPushPayload
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

sealed class ConsentPrivacyNavigation {

    companion object {

        /**
         * With default settings there is no replay, so events emitted while nothing collects are
         * dropped and late collectors see only later ones.
         */
        private val mutableEvents = MutableSharedFlow<Pair<String, List<String>>>()
        val events: SharedFlow<Pair<String, List<String>>> = mutableEvents.asSharedFlow()

        fun createIntent(data: PushPayload, context: Context): Intent {
            val intent = Intent(context, ConsentPrivacyActivity::class.java)
            intent.putPushPayload(data)
            return intent
        }
    }
}
