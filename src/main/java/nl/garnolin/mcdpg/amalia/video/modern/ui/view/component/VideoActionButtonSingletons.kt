package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import f0.h0_2

// Preview content of the action button
internal val mCDPGVideoActionButtonStateText: @Composable h0_2.() -> Unit = {
    Text("Button preview")
}
