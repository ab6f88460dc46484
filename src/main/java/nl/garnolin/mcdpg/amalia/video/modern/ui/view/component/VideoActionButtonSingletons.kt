package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.RowScope

// Preview content of the action button
internal val mCDPGVideoActionButtonStateText: @Composable RowScope.() -> Unit = {
    Text("Button preview")
}
