package nl.garnolin.mcdpg.amalia.common.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Data helpers shared by the SDK's modules.
 */
public class AmaliaCommonDataModule(
    settingsBuilder: AmaliaCommonDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonDataSettings>(AmaliaCommonDataSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
