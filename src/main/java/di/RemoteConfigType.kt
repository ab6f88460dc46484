package di

import javax.inject.Qualifier

/** The remote config binding (AppModule.provideRemoteConfig) that StorageModule reads. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RemoteConfigType
