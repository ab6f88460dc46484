/*
 * Requests the app set ID at construction; the ID and scope stay null until that asynchronous
 * request succeeds.
 */
package common

import android.content.Context
import com.google.android.gms.appset.AppSet

internal class AppSetIdProvider(context: Context) {
    var appSetId: String? = null

    var appSetScope: Int? = null

    init {
        val client = AppSet.getClient(context)
        client.appSetIdInfo.addOnSuccessListener {
            appSetId = it.id
            appSetScope = it.scope
        }
    }
}
