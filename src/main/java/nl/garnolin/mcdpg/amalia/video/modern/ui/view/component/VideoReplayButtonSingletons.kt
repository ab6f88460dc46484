package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.RowScope

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.modern.ui.R

// Replay icon followed by the localized replay label
internal val mCDPGVideoReplayButtonStateText: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_replay),
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Text(provideString(StringKey.Media.Video.Replay))
}
