/*
 * Checks AmaliaSdk.install, which takes the application context, settings built for a brand with a
 * locale, and a list of modules. It is expected to register each module both in the Koin context
 * and in AmaliaSdkRegistry, and to make the modules' definitions resolvable. A second test expects
 * install to throw AmaliaIllegalStateException when a module comes without the modules it
 * requires. AmaliaLifecycle is registered only after install. It is then expected to report the
 * activity that Robolectric sets up as the current one.
 */
package nl.garnolin.mcdpg.amalia.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeSettings
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import android.app.Activity
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AmaliaSdkInstallTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun installBindsTheModulesAndTheirDefinitionsInTheSdkKoinContext() {
        // Kept in a variable so that what Koin and the registry return can be compared by
        // identity.
        val assets = AmaliaAssetsModule {}
        // Passed to AmaliaAuthCoreModule and expected back as the very same MCDPGAuthProvider
        // binding.
        val authProvider = MCDPGDefaultAuthProvider()
        AmaliaSdk.install(
            context = RuntimeEnvironment.getApplication(),
            settings = AmaliaSdkSettings.Builder("7sur7").apply { setLocale("fr-BE") }.build(),
            modules = listOf(
                AmaliaCommonComposeModule {},
                assets,
                AmaliaUtilKotlinModule {},
                AmaliaAuthCoreModule(authProvider) {},
                AmaliaAuthContentModule {},
                AmaliaUtilPlatformModule {},
            ),
        )

        val koin = AmaliaKoinContext.instance
        // getAmaliaModule and the registry keyed by module class must both give back the instance
        // passed to install.
        assertSame(assets, koin.getAmaliaModule<AmaliaAssetsModule>())
        assertSame(assets, AmaliaSdkRegistry.instance.moduleRegistry[AmaliaAssetsModule::class])
        // For the compose settings, only that they resolve without throwing is checked.
        koin.get<AmaliaCommonComposeSettings>()
        assertSame(authProvider, koin.get<MCDPGAuthProvider>())
        assertEquals("Opnieuw", koin.get<StringProvider>().getString(StringKey.Common.Label.Retry))
        // The mainDispatcher qualifier picks Dispatchers.Main among the CoroutineDispatcher
        // bindings.
        assertSame(Dispatchers.Main, koin.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher))
        // Under the Robolectric test device, HardwareInfo is expected not to count the screen as
        // tablet size.
        assertFalse(koin.get<HardwareInfo>().isTabletSize)

        // Registered after the install, as the host app's setup does: it follows the resumed activity.
        AmaliaLifecycle.register(RuntimeEnvironment.getApplication())
        // setup() takes the activity through create, start and resume, after which currentActivity
        // is expected to point at it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, AmaliaLifecycle.currentActivity.get())
    }

    /**
     * AmaliaCommonComposeModule on its own, without the modules it is installed beside in the
     * first test, is expected to be refused.
     */
    @Test(expected = AmaliaIllegalStateException::class)
    fun aModuleWithoutItsRequiredModulesIsRefused() {
        AmaliaSdk.install(
            context = RuntimeEnvironment.getApplication(),
            settings = AmaliaSdkSettings.Builder("7sur7").build(),
            modules = listOf(AmaliaCommonComposeModule {}),
        )
    }
}
