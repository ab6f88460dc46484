/*
 * Module that exposes the client API; it adds no Koin modules, needs no other module and does
 * nothing on install or registration. Its settings come from applying the block straight to a new
 * settings object, without a builder.
 */
package nl.garnolin.mcdpg.amalia.client.api

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The SDK's client API for the host app.
 */
public class AmaliaClientApiModule(
    settingsBuilder: AmaliaClientSettings.() -> Unit,
) : AmaliaModule<AmaliaClientSettings>(AmaliaClientSettings().apply(settingsBuilder)) {

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
