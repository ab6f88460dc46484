/*
 * Obtains an App Set ID client for a context, delegating to AppSet.getClient on every call.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient

class AppSetIdClientProvider {

    fun provide(context: Context): AppSetIdClient = AppSet.getClient(context)

}
