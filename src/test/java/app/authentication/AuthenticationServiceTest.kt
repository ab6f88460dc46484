/*
 * Checks that AuthenticationService reports no login and no sub until login succeeds, then a fixed
 * sub, and no login after logout.
 */
package app.authentication

import android.app.Activity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthenticationServiceTest {

    @Test
    fun theReaderIsNotLoggedInUntilALoginThroughTheSignInStandIn() = runBlocking {
        val service = AuthenticationService(RuntimeEnvironment.getApplication())
        assertFalse(service.isLoggedIn())
        assertNull(service.getSub2())

        // login needs an Activity to start from; here it completes without any user input.
        service.login(Robolectric.buildActivity(Activity::class.java).setup().get(), false)
        assertTrue(service.isLoggedIn())
        assertEquals("stand-in-user", service.getSub2())

        // Only the logged-in state is checked after logout.
        service.logout()
        assertFalse(service.isLoggedIn())
    }
}
