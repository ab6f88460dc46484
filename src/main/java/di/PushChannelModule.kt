/*
 * Wires push-channel handling: the repository is built from the application context and feeds the
 * use case, and both are singletons.
 */
package di

import android.content.Context
import app.push.tagpush.PushChannelRepository
import app.push.tagpush.PushChannelsLocalStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import telvibex.PushChannelUseCase

@Module
@InstallIn(SingletonComponent::class)
object PushChannelModule {

    @Provides
    @Singleton
    fun providePushChannelUseCase(pushChannelRepository: PushChannelRepository): PushChannelUseCase =
        PushChannelUseCase(pushChannelRepository)

    @Provides
    @Singleton
    fun providePushChannelRepository(@ApplicationContext context: Context): PushChannelRepository =
        PushChannelRepository(context)

    @Provides
    fun providePushChannelPermissions(): PushChannelsLocalStorage = PushChannelsLocalStorage()
}
