/*
 * Contract for a source that takes external user ids and reports the user's ids.
 */
package be.pellatix.advertising.userprofile.base

import android.content.Context

interface IdManager {
    fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context)

    fun getUserIds(): Map<String, String>
}
