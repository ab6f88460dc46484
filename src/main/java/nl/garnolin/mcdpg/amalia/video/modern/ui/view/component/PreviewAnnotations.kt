package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a video control on its own, in light and in dark mode.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
internal annotation class PreviewInFreestyle

/**
 * Previews a video component at phone and tablet width.
 */
@Preview(name = "Phone", widthDp = 360)
@Preview(name = "Tablet", widthDp = 800)
internal annotation class PreviewPlayDpg
