/*
 * Adds two things to the intent built by the parent createIntent: a MIME filter for videos and
 * images, and flags granting read and persistable permission on the picked URIs.
 */
package app.ixrerix

import android.content.Context
import android.content.Intent

class MediaPickContract : h.b_2() {

    override fun createIntent(context: Context, input: String): Intent {
        return super.createIntent(context, input)
            .apply {
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*", "image/*"))
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
    }
}
