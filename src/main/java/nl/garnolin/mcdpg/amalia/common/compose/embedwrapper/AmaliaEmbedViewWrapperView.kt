package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The view that AmaliaEmbedViewWrapper keeps in the composition: it holds one pooled embed at a
 * time.
 */
internal class AmaliaEmbedViewWrapperView(context: Context) : FrameLayout(context) {

    fun setEmbed(embed: View) {
        (embed.parent as? ViewGroup)?.removeView(embed)
        addView(embed)
    }

    fun removeEmbed() {
        removeAllViews()
    }
}
