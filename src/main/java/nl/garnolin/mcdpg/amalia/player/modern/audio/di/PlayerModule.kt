/*
 * Registers ten player-side types with a Koin module. Each one gets a BeanDefinition, which is
 * wrapped in an instance factory and passed to module.f. Five are singletons: the owner holder,
 * the current-player provider, the state machine pool, the media controller provider and the
 * playback speed repository. The other five are factories that are built anew on each request. The
 * inline definitions form one chain: LocalAudioPlayerCoordinatorFactory needs AudioPlayerFactory,
 * which needs ConnectedAudioPlayerFactory, which needs PlayableMediaControllerFactory and the
 * shared pool.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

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
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Applied to a Module. Every block in invoke repeats the same steps: definition, qualifier, empty
 * secondary types, BeanDefinition, wrapper, then registration.
 */
internal object PlayerModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // One provider serves every entry, and a() is called again for each one.
        var qualifierProvider: c_2.a_2 = c_2.e;
        var definition:Function2<Scope, ParametersHolder, AudioSharedPlayerOwnerHolder> = PlayerSharedOwnerHolderFactory
        var qualifier: StringQualifier = qualifierProvider.a();
        // An empty secondary-type list binds each instance only under its declared class, so a
        // lookup by an interface or supertype will not find it.
        var secondaryTypes = emptyList<KClass<*>>()
        // Koin's BeanDefinition takes the scope qualifier first and the name qualifier third. That
        // third slot is null in every entry, so each type is keyed by its class alone, and a
        // second entry for the same class here would share that key.
        var beanDefinition = BeanDefinition(
            qualifier, AudioSharedPlayerOwnerHolder::class, null, definition, Kind.Singleton, secondaryTypes
        );
        // SingleInstanceFactory keeps the first instance it builds and returns it on every later
        // request, so all users share one owner holder.
        var singleInstanceFactory = SingleInstanceFactory(beanDefinition);
        module.f(singleInstanceFactory)
        // Only the singleton entries make this conditional call. The factory entries go straight
        // from module.f to KoinDefinition.
        if (module.e()) module.i(singleInstanceFactory);
        KoinDefinition(module, singleInstanceFactory)
        // The current-player provider is a singleton as well, so the container builds it at most
        // once.
        var definition1:Function2<Scope, ParametersHolder, AmaliaCurrentAudioPlayerProvider> = PlayerCurrentAudioPlayerProviderFactory
        var qualifier1: StringQualifier = qualifierProvider.a();
        var secondaryTypes1 = emptyList<KClass<*>>()
        var beanDefinition1 = BeanDefinition(
            qualifier1, AmaliaCurrentAudioPlayerProvider::class, null, definition1, Kind.Singleton, secondaryTypes1
        );
        var singleInstanceFactory1 = SingleInstanceFactory(beanDefinition1);
        module.f(singleInstanceFactory1)
        if (module.e()) module.i(singleInstanceFactory1);
        KoinDefinition(module, singleInstanceFactory1)
        // Kind.Factory: each request for AudioPlayerProgressTicker runs the definition again and
        // gets a new ticker.
        var definition2:Function2<Scope, ParametersHolder, AudioPlayerProgressTicker> = PlayerProgressTickerFactory
        var qualifier2: StringQualifier = qualifierProvider.a();
        var secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(
            qualifier2, AudioPlayerProgressTicker::class, null, definition2, Kind.Factory, secondaryTypes2
        );
        // Keep the wrapper matched to the kind, as every entry here does: SingleInstanceFactory for
        // Singleton and FactoryInstanceFactory for Factory.
        var factoryInstanceFactory = FactoryInstanceFactory(beanDefinition2);
        module.f(factoryInstanceFactory)
        KoinDefinition(module, factoryInstanceFactory)
        // The controller factory is a factory entry. ConnectedAudioPlayerFactory pulls one in, so
        // each connected player factory gets its own controller factory.
        var definition3:Function2<Scope, ParametersHolder, PlayableMediaControllerFactory> = PlayerControllerFactoryFactory
        var qualifier3: StringQualifier = qualifierProvider.a();
        var secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(
            qualifier3,
            PlayableMediaControllerFactory::class,
            null,
            definition3,
            Kind.Factory,
            secondaryTypes3
        );
        var factoryFactory = FactoryInstanceFactory(beanDefinition3);
        module.f(factoryFactory)
        KoinDefinition(module, factoryFactory)
        var qualifier4: StringQualifier = qualifierProvider.a();
        // This definition is an inline lambda. Its three arguments are fetched in constructor
        // order only when Koin builds the pool. Each as cast throws ClassCastException if the
        // object returned for that class has another type.
        var definition4:Function2<Scope, ParametersHolder, AmaliaAudioPlayerStateMachinePool> = { scope, it-> AmaliaAudioPlayerStateMachinePool(
            scope.b(AmaliaAudioPlayerStateMachineFactory::class, null, null) as AmaliaAudioPlayerStateMachineFactory,
            scope.b(PersistHistoryStateObserverFactory::class, null, null) as PersistHistoryStateObserverFactory,
            scope.b(AmaliaAudioPlayerModernTrackingStateObserver.Factory::class, null, null) as AmaliaAudioPlayerModernTrackingStateObserver.Factory
        )}
        var secondaryTypes4 = emptyList<KClass<*>>()
        var beanDefinition4 = BeanDefinition(
            qualifier4, AmaliaAudioPlayerStateMachinePool::class, null, definition4, Kind.Singleton, secondaryTypes4
        );
        // A singleton, so whatever the pool keeps is seen by every ConnectedAudioPlayerFactory
        // built later, and is not tied to any one of them.
        var singleInstanceFactory3 = SingleInstanceFactory(beanDefinition4);
        module.f(singleInstanceFactory3)
        if (module.e()) module.i(singleInstanceFactory3);
        KoinDefinition(module, singleInstanceFactory3)
        var qualifier5: StringQualifier = qualifierProvider.a();
        // Passes AmaliaKoinQualifierUtilKotlin.mainDispatcher with the CoroutineDispatcher class.
        // Example: two requests yield two ConnectedAudioPlayerFactory objects, each with its own
        // controller factory, but both hold the same pool.
        var definition5:Function2<Scope, ParametersHolder, ConnectedAudioPlayerFactory> = { scope, it -> ConnectedAudioPlayerFactory(
            scope.b(PlayableMediaControllerFactory::class, null, null) as PlayableMediaControllerFactory,
            scope.b(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.mainDispatcher, null) as CoroutineDispatcher,
            scope.b(AmaliaAudioPlayerStateMachinePool::class, null, null) as AmaliaAudioPlayerStateMachinePool,
        )}
        var secondaryTypes5 = emptyList<KClass<*>>()
        var beanDefinition5 = BeanDefinition(
            qualifier5, ConnectedAudioPlayerFactory::class, null, definition5, Kind.Factory, secondaryTypes5
        );
        // A factory wrapper, matching Kind.Factory above, so the dependency chain below gets a
        // fresh instance each time.
        var factoryFactory1 = FactoryInstanceFactory(beanDefinition5);
        module.f(factoryFactory1)
        KoinDefinition(module, factoryFactory1)
        var qualifier6: StringQualifier = qualifierProvider.a();
        // The Context and AudioPlayerMonitor are fetched only when this provider is first built.
        // After that, the one instance is reused.
        var definition6:Function2<Scope, ParametersHolder, AmaliaMediaControllerProvider> = { scope, it -> AmaliaMediaControllerProvider(
            scope.b(Context::class, null, null) as Context,
            scope.b(AudioPlayerMonitor::class, null, null) as AudioPlayerMonitor
        )}
        var secondaryTypes6 = emptyList<KClass<*>>()
        var beanDefinition6 = BeanDefinition(
            qualifier6, AmaliaMediaControllerProvider::class, null, definition6, Kind.Singleton, secondaryTypes6
        );
        // A singleton, so every AudioPlayerFactory receives this same controller provider.
        var singleInstanceFactory4 = SingleInstanceFactory(beanDefinition6);
        module.f(singleInstanceFactory4)
        if (module.e()) module.i(singleInstanceFactory4);
        KoinDefinition(module, singleInstanceFactory4)
        var qualifier7: StringQualifier = qualifierProvider.a();
        // The middle of the chain. Each build takes the shared controller provider and a fresh
        // ConnectedAudioPlayerFactory, because that dependency is a factory entry, and it also
        // takes the dispatcher passed with mainDispatcher.
        var definition7:Function2<Scope, ParametersHolder, AudioPlayerFactory> = { scope, it -> AudioPlayerFactory(
            scope.b(AmaliaMediaControllerProvider::class, null, null) as AmaliaMediaControllerProvider,
            scope.b(ConnectedAudioPlayerFactory::class, null, null) as ConnectedAudioPlayerFactory,
            scope.b(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.mainDispatcher, null) as CoroutineDispatcher
        )}
        var secondaryTypes7 = emptyList<KClass<*>>()
        var beanDefinition7 = BeanDefinition(
            qualifier7, AudioPlayerFactory::class, null, definition7, Kind.Factory, secondaryTypes7
        );
        // A factory, so each coordinator factory request ends up with a distinct
        // AudioPlayerFactory.
        var factoryFactory2 = FactoryInstanceFactory(beanDefinition7);
        module.f(factoryFactory2)
        KoinDefinition(module, factoryFactory2)
        var qualifier8: StringQualifier = qualifierProvider.a();
        // The top of the chain. Example: two coordinator factories hold two AudioPlayerFactory
        // objects and two ConnectedAudioPlayerFactory objects, while the controller provider and
        // the pool stay single shared instances.
        var definition8:Function2<Scope, ParametersHolder, LocalAudioPlayerCoordinatorFactory> = { scope, it -> LocalAudioPlayerCoordinatorFactory(
            scope.b(AudioPlayerFactory::class, null, null) as AudioPlayerFactory,
            scope.b(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.mainDispatcher, null) as CoroutineDispatcher
        )}
        var secondaryTypes8 = emptyList<KClass<*>>()
        var beanDefinition8 = BeanDefinition(
            qualifier8,
            LocalAudioPlayerCoordinatorFactory::class,
            null,
            definition8,
            Kind.Factory,
            secondaryTypes8
        );
        var factoryFactory3 = FactoryInstanceFactory(beanDefinition8);
        module.f(factoryFactory3)
        KoinDefinition(module, factoryFactory3)
        // Unlike the inline entries, this reuses a named definition object, like the first four
        // entries.
        var definition9:Function2<Scope, ParametersHolder, AudioPlaybackSpeedRepository> = PlayerPlaybackSpeedRepositoryFactory
        var qualifier9: StringQualifier = qualifierProvider.a();
        var secondaryTypes9 = emptyList<KClass<*>>()
        var beanDefinition9 = BeanDefinition(
            qualifier9, AudioPlaybackSpeedRepository::class, null, definition9, Kind.Singleton, secondaryTypes9
        );
        // A singleton, so one repository instance is shared across the container.
        var singleInstanceFactory5 = SingleInstanceFactory(beanDefinition9);
        module.f(singleInstanceFactory5)
        if (module.e()) module.i(singleInstanceFactory5);
        KoinDefinition(module, singleInstanceFactory5)
    }
}
