package nl.garnolin.mcdpg.amalia.messaging

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Hands the SDK's messages to the host app: the given handler is bound in Koin for the modules
 * that send messages.
 */
public class AmaliaMessagingModule(
    messageHandler: MCDPGPlatformMessageHandler,
    settingsBuilder: AmaliaMessagingSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMessagingSettings>(AmaliaMessagingSettings.Builder(messageHandler).apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = listOf(
        module {
            single<MCDPGPlatformMessageHandler> { settings.messageHandler }
        },
    )

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
