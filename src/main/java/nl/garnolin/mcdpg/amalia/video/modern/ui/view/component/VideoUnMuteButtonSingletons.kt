package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.RowScope

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

// Localized unmute label
internal val mCDPGVideoUnMuteButtonStateText: @Composable RowScope.() -> Unit = {
    Text(provideString(StringKey.Media.Video.UnMute))
}
