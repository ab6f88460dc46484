package di

import javax.inject.Qualifier

/** The dispatcher for work off the main thread (AppModule.provideIoDispatcher). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BackgroundDispatcher
