/*
 * Settings are built once, at construction, by applying the caller's lambda to a fresh Builder.
 * The module adds no Koin modules, requires no other module, and does nothing on install or
 * registration.
 */
package nl.garnolin.mcdpg.amalia.common.view

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * View helpers shared by the SDK's screens (recycler adapters, morphing button).
 */
public class AmaliaCommonViewModule(
    settingsBuilder: AmaliaCommonViewSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonViewSettings>(AmaliaCommonViewSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
