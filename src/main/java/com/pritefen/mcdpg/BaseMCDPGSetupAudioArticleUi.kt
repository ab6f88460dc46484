/*
 * Audio article UI settings hook whose invoke makes no calls on the builder it receives.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.article.ui.AmaliaAudioArticleUiSettings

internal object BaseMCDPGSetupAudioArticleUi : Function1<AmaliaAudioArticleUiSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaAudioArticleUiSettings.Builder) {
   }
}
