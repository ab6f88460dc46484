/*
 * Supplies BannerAdContainer by calling ConsentManagerProvider.getConsentManager on each
 * injection.
 */
package di

import app.banner.ads.BannerAdContainer
import app.consent.ConsentManagerProvider
import dagger.Provides

object ConsentModule {
    @Provides
    fun provideConsentManager(): BannerAdContainer = ConsentManagerProvider.getConsentManager()
}
