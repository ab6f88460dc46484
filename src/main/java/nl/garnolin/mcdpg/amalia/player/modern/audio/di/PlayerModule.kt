package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import d40.a_2
import d40.e
import d40.f
import d40.i
import h40.c_2
import i40.b
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.ConnectedAudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AudioPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import android.content.Context
import kotlin.reflect.KClass
import z30.d_2
import z30.e_2

/**
 * Declares the audio player's definitions. Singleton entries are built once and shared across
 * lookups; Factory entries build a new instance on each lookup.
 */
internal object PlayerModule : Function1<a_2, Unit> {
    override fun invoke(module: a_2) {
        // Every definition below takes its qualifier from this one provider. The nested lookups
        // pass a null qualifier, except for the dispatcher.
        var qualifierProvider: c_2.a_2 = c_2.e;
        var definition:Function2<i40.a_2, f40.a_2, AudioSharedPlayerOwnerHolder> = PlayerSharedOwnerHolderFactory
        var qualifier: g40.c_2 = qualifierProvider.a();
        var secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition = z30.a_2(
            qualifier, AudioSharedPlayerOwnerHolder::class, null, definition, d_2.Singleton, secondaryTypes
        );
        var singleInstanceFactory = b40.d_2(beanDefinition);
        module.f(singleInstanceFactory)
        // Only the Singleton registrations make this extra guarded call; the Factory registrations
        // skip it.
        if (module.e()) module.i(singleInstanceFactory);
        e_2(module, singleInstanceFactory)
        var definition1:Function2<i40.a_2, f40.a_2, AmaliaCurrentAudioPlayerProvider> = PlayerCurrentAudioPlayerProviderFactory
        var qualifier1: g40.c_2 = qualifierProvider.a();
        var secondaryTypes1 = emptyList<KClass<*>>()
        var beanDefinition1 = z30.a_2(
            qualifier1, AmaliaCurrentAudioPlayerProvider::class, null, definition1, d_2.Singleton, secondaryTypes1
        );
        var singleInstanceFactory1 = b40.d_2(beanDefinition1);
        module.f(singleInstanceFactory1)
        if (module.e()) module.i(singleInstanceFactory1);
        e_2(module, singleInstanceFactory1)
        var definition2:Function2<i40.a_2, f40.a_2, AudioPlayerProgressTicker> = PlayerProgressTickerFactory
        var qualifier2: g40.c_2 = qualifierProvider.a();
        var secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition2 = z30.a_2(
            qualifier2, AudioPlayerProgressTicker::class, null, definition2, d_2.Factory, secondaryTypes2
        );
        // Keep the wrapper matched to the kind, as every entry here does: b40.d_2 for Singleton
        // and b40.a_2 for Factory.
        var singleInstanceFactory2 = b40.a_2(beanDefinition2);
        module.f(singleInstanceFactory2)
        e_2(module, singleInstanceFactory2)
        var definition3:Function2<i40.a_2, f40.a_2, PlayableMediaControllerFactory> = PlayerControllerFactoryFactory
        var qualifier3: g40.c_2 = qualifierProvider.a();
        var secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition3 = z30.a_2(
            qualifier3,
            PlayableMediaControllerFactory::class,
            null,
            definition3,
            d_2.Factory,
            secondaryTypes3
        );
        var factoryFactory = b40.a_2(beanDefinition3);
        module.f(factoryFactory)
        e_2(module, factoryFactory)
        var qualifier4: g40.c_2 = qualifierProvider.a();
        // The pool is a Singleton, so every ConnectedAudioPlayerFactory built below receives the
        // same pool instance.
        var definition4:Function2<i40.a_2, f40.a_2, AmaliaAudioPlayerStateMachinePool> = { scope, it-> AmaliaAudioPlayerStateMachinePool(
            scope.b(AmaliaAudioPlayerStateMachineFactory::class, null, null) as AmaliaAudioPlayerStateMachineFactory,
            scope.b(PersistHistoryStateObserverFactory::class, null, null) as PersistHistoryStateObserverFactory,
            scope.b(AmaliaAudioPlayerModernTrackingStateObserver.Factory::class, null, null) as AmaliaAudioPlayerModernTrackingStateObserver.Factory
        )}
        var secondaryTypes4 = emptyList<KClass<*>>()
        var beanDefinition4 = z30.a_2(
            qualifier4, AmaliaAudioPlayerStateMachinePool::class, null, definition4, d_2.Singleton, secondaryTypes4
        );
        var singleInstanceFactory3 = b40.d_2(beanDefinition4);
        module.f(singleInstanceFactory3)
        if (module.e()) module.i(singleInstanceFactory3);
        e_2(module, singleInstanceFactory3)
        var qualifier5: g40.c_2 = qualifierProvider.a();
        // The scope lookups run only when this lambda is invoked, not while this function
        // registers it. So the order of registration here need not follow the dependency order.
        // The dispatcher lookup needs the mainDispatcher qualifier, because the same class is also
        // resolved under other qualifiers, such as ioDispatcher.
        var definition5:Function2<i40.a_2, f40.a_2, ConnectedAudioPlayerFactory> = { scope, it -> ConnectedAudioPlayerFactory(
            scope.b(PlayableMediaControllerFactory::class, null, null) as PlayableMediaControllerFactory,
            scope.b(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.mainDispatcher, null) as CoroutineDispatcher,
            scope.b(AmaliaAudioPlayerStateMachinePool::class, null, null) as AmaliaAudioPlayerStateMachinePool,
        )}
        var secondaryTypes5 = emptyList<KClass<*>>()
        var beanDefinition5 = z30.a_2(
            qualifier5, ConnectedAudioPlayerFactory::class, null, definition5, d_2.Factory, secondaryTypes5
        );
        var factoryFactory1 = b40.a_2(beanDefinition5);
        module.f(factoryFactory1)
        e_2(module, factoryFactory1)
        var qualifier6: g40.c_2 = qualifierProvider.a();
        // Context and AudioPlayerMonitor are not defined in this function, yet both must be
        // resolvable from the scope when this provider is first built. Being a Singleton, it is
        // built only once.
        var definition6:Function2<i40.a_2, f40.a_2, AmaliaMediaControllerProvider> = { scope, it -> AmaliaMediaControllerProvider(
            scope.b(Context::class, null, null) as Context,
            scope.b(AudioPlayerMonitor::class, null, null) as AudioPlayerMonitor
        )}
        var secondaryTypes6 = emptyList<KClass<*>>()
        var beanDefinition6 = z30.a_2(
            qualifier6, AmaliaMediaControllerProvider::class, null, definition6, d_2.Singleton, secondaryTypes6
        );
        var singleInstanceFactory4 = b40.d_2(beanDefinition6);
        module.f(singleInstanceFactory4)
        if (module.e()) module.i(singleInstanceFactory4);
        e_2(module, singleInstanceFactory4)
        var qualifier7: g40.c_2 = qualifierProvider.a();
        // AudioPlayerFactory is a Factory, but the provider it takes is a Singleton. Every
        // AudioPlayerFactory therefore shares one AmaliaMediaControllerProvider while getting its
        // own ConnectedAudioPlayerFactory.
        var definition7:Function2<i40.a_2, f40.a_2, AudioPlayerFactory> = { scope, it -> AudioPlayerFactory(
            scope.b(AmaliaMediaControllerProvider::class, null, null) as AmaliaMediaControllerProvider,
            scope.b(ConnectedAudioPlayerFactory::class, null, null) as ConnectedAudioPlayerFactory,
            scope.b(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.mainDispatcher, null) as CoroutineDispatcher
        )}
        var secondaryTypes7 = emptyList<KClass<*>>()
        var beanDefinition7 = z30.a_2(
            qualifier7, AudioPlayerFactory::class, null, definition7, d_2.Factory, secondaryTypes7
        );
        var factoryFactory2 = b40.a_2(beanDefinition7);
        module.f(factoryFactory2)
        e_2(module, factoryFactory2)
        var qualifier8: g40.c_2 = qualifierProvider.a();
        // Resolving one coordinator factory creates new instances down the Factory chain:
        // AudioPlayerFactory, then ConnectedAudioPlayerFactory, then
        // PlayableMediaControllerFactory. Along the way it reuses the Singleton pool and
        // controller provider.
        var definition8:Function2<i40.a_2, f40.a_2, LocalAudioPlayerCoordinatorFactory> = { scope, it -> LocalAudioPlayerCoordinatorFactory(
            scope.b(AudioPlayerFactory::class, null, null) as AudioPlayerFactory,
            scope.b(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.mainDispatcher, null) as CoroutineDispatcher
        )}
        var secondaryTypes8 = emptyList<KClass<*>>()
        var beanDefinition8 = z30.a_2(
            qualifier8,
            LocalAudioPlayerCoordinatorFactory::class,
            null,
            definition8,
            d_2.Factory,
            secondaryTypes8
        );
        var factoryFactory3 = b40.a_2(beanDefinition8);
        module.f(factoryFactory3)
        e_2(module, factoryFactory3)
        // Declared as a Singleton, so all lookups of AudioPlaybackSpeedRepository get the same
        // instance.
        var definition9:Function2<i40.a_2, f40.a_2, AudioPlaybackSpeedRepository> = PlayerPlaybackSpeedRepositoryFactory
        var qualifier9: g40.c_2 = qualifierProvider.a();
        var secondaryTypes9 = emptyList<KClass<*>>()
        var beanDefinition9 = z30.a_2(
            qualifier9, AudioPlaybackSpeedRepository::class, null, definition9, d_2.Singleton, secondaryTypes9
        );
        var singleInstanceFactory5 = b40.d_2(beanDefinition9);
        module.f(singleInstanceFactory5)
        if (module.e()) module.i(singleInstanceFactory5);
        e_2(module, singleInstanceFactory5)
    }
}
