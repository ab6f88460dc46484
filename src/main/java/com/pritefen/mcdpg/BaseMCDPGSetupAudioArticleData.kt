/*
 * Audio article data settings hook whose invoke makes no calls on the builder, leaving it
 * unchanged.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataSettings

internal object BaseMCDPGSetupAudioArticleData : Function1<AmaliaAudioArticleDataSettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaAudioArticleDataSettings.Builder) {
   }
}
