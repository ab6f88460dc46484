package nl.garnolin.mcdpg.amalia.video.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.appbar.MaterialToolbar
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.platform.ext.extra
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.embed.MCDPGVideoEmbed
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The full-screen overlay for one video of the video platform, opened through
 * [MCDPGAmaliaVideoOverlayFactory]: the video plays in the SDK's video embed (the modern video
 * player) under the toolbar, whose navigation button closes the overlay.
 */
internal class AmaliaVideoOverlayActivity : AppCompatActivity(), AmaliaKoinComponent {

    private val bcid: String by extra(Arg.BCID)

    @get:StyleRes
    private val styleResId: Int by extra(Arg.STYLE_RES_ID)

    private val adProperties: MCDPGAmaliaVideoOverlayAdProperties by extra(Arg.AD_PROPERTIES)

    /**
     * Built by the overlay module's Koin graph, whose parameters are type, asset id and ad
     * properties, in that order.
     */
    val viewModel: AmaliaVideoOverlayViewModel by viewModel { parametersOf(TYPE_VIDEO, bcid, adProperties) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host's style must be set before the views are made.
        setTheme(styleResId)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mcdpg_video_overlay_fragment)

        requireViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        requireViewById<ComposeView>(R.id.video).setContent {
            MCDPGVideoEmbed(intent = MCDPGVideoIntent.ProductionIdIntent(bcid))
        }
    }

    private object Arg {
        const val BCID = "ARG_BCID"
        const val STYLE_RES_ID = "ARG_STYLE_RES_ID"
        const val SUB2 = "ARG_SUB2"
        const val AD_PROPERTIES = "ARG_AD_PROPERTIES"
    }

    companion object {
        /** The embed type of the video platform's videos, as its API names it. */
        private const val TYPE_VIDEO = "video"

        fun newIntent(
            context: Context,
            bcid: String,
            @StyleRes styleResId: Int,
            sub2: String?,
            adProperties: MCDPGAmaliaVideoOverlayAdProperties,
        ): Intent = Intent(context, AmaliaVideoOverlayActivity::class.java).apply {
            putExtra(Arg.BCID, bcid)
            putExtra(Arg.STYLE_RES_ID, styleResId)
            putExtra(Arg.SUB2, sub2)
            putExtra(Arg.AD_PROPERTIES, adProperties)
        }
    }
}
