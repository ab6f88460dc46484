/*
 * Returns the host app's version name, read from the context through AppVersionReader.
 */
package be.pellatix.advertising.userprofile.builder.util

import android.content.Context
import app.adconfig.AppVersionReader

object AppVersionProvider {
    fun version(context: Context): String = AppVersionReader.getAppVersionName(context)
}
