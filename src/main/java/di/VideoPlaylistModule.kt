/*
 * Provides the video playlist use case, which combines the playlist repository with a teaser item
 * mapper. Only the repository is a singleton, so the use case and the mapper are rebuilt on each
 * injection, each time wrapping the same repository.
 */
package di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import video.playlist.TeaserItemMapper
import video.playlist.VideoPlayListUseCase
import video.playlist.VideoPlaylistRepository
import video.playlist.VideoPlaylistRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object VideoPlaylistModule {

    @Provides
    fun provideVideoPlaylistUseCase(
        videoPlaylistRepository: VideoPlaylistRepository,
        videoPlaylistDataMapper: TeaserItemMapper
    ): VideoPlayListUseCase {
        return VideoPlayListUseCase(videoPlaylistRepository, videoPlaylistDataMapper)
    }

    @Provides
    fun provideVideoPlaylistDataMapper(): TeaserItemMapper {
        return TeaserItemMapper()
    }

    @Singleton
    @Provides
    fun provideVideoPlaylistRepository(@BackgroundDispatcher dispatcher: CoroutineDispatcher): VideoPlaylistRepository {
        // The repository's only input is the background dispatcher.
        return VideoPlaylistRepositoryImpl(dispatcher)
    }
}
