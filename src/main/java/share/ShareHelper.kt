package share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.article.components.ShareType

/**
 * Shares an article's title and link with the app that a share button names; where that app is
 * not installed, the system's share sheet offers the others.
 */
object ShareHelper {

    fun share(context: Context, shareOption: ShareType, articleUrl: String, articleTitle: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, articleTitle)
            putExtra(Intent.EXTRA_TEXT, "$articleTitle $articleUrl".trim())
            setPackage(packageOf(shareOption))
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent.createChooser(intent.setPackage(null), articleTitle))
        }
    }

    private fun packageOf(shareOption: ShareType): String = when (shareOption) {
        ShareType.FACEBOOK -> "com.facebook.katana"
        ShareType.X -> "com.twitter.android"
        ShareType.WHATSAPP -> "com.whatsapp"
    }
}
