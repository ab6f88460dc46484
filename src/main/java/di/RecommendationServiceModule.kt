/*
 * Binds RecommendationRequestBuilder to RecommendationRequestBuilderImpl, built from the
 * application context, the background dispatcher, the dynamic config source and the authentication
 * service. The config source is the DynamicConfigUtils object, and the service is
 * MainApplication's config, both supplied by AppModule. The internal provider is visible only
 * inside its Kotlin module.
 */
package di

import android.content.Context
import app.authentication.AuthenticationService
import app.dynamicconfig.ConfigValueSource
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import recommendation.RecommendationRequestBuilder
import recommendation.RecommendationRequestBuilderImpl

object RecommendationServiceModule {
    @Singleton
    @Provides
    internal fun provideRecommendationService(
        @ApplicationContext context: Context,
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        dynamicConfig: ConfigValueSource,
        authenticationService: AuthenticationService
    ): RecommendationRequestBuilder =
        RecommendationRequestBuilderImpl(
            context,
            dispatcher,
            dynamicConfig,
            authenticationService
        )
}
