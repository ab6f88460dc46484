/*
 * Wraps VideoView construction; each call returns a new view for the given context.
 */
package viewfactory

import android.content.Context
import android.widget.VideoView

internal object VideoViewFactory {

    fun createVideoView(context: Context): VideoView {
        return VideoView(context)
    }
}
