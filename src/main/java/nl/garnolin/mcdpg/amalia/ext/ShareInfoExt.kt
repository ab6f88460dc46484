package nl.garnolin.mcdpg.amalia.ext

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * The system's share chooser for this title and url.
 */
fun ShareInfo.toIntent(context: Context): Intent {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, url)
    return Intent.createChooser(send, title)
}
