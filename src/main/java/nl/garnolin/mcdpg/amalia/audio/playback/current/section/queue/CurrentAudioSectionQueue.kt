package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFadeValue

/**
 * Lazy-list item that only reserves empty space as tall as the scroll fade.
 */
private val lambda1: @Composable LazyItemScope.() -> Unit =
    { Spacer(modifier = Modifier.height(CurrentAudioSectionScrollFadeValue.height)) }
