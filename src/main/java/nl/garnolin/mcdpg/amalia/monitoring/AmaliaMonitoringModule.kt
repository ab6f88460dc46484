package nl.garnolin.mcdpg.amalia.monitoring

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.di.monitoringModules
import org.koin.core.module.Module

/**
 * Crash reporting of the SDK. The host app hands in its Crashlytics; it is asked for on each
 * report, not at install.
 */
public class AmaliaMonitoringModule(
    public val crashlyticsProvider: () -> FirebaseCrashlytics,
    settingsBuilder: AmaliaMonitoringSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMonitoringSettings>(AmaliaMonitoringSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = monitoringModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
