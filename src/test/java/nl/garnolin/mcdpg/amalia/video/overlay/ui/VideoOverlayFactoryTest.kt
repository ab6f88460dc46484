package nl.garnolin.mcdpg.amalia.video.overlay.ui

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoOverlayFactoryTest {

    @Test
    fun theFactoryOpensTheOverlayForTheVideoThatItsCloseButtonCloses() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.startActivity(
            MCDPGAmaliaVideoOverlayFactory.create(
                context = host.applicationContext,
                bcid = "1234",
                styleResId = be.pellatix.android.news.mobile7sur7.R.style.BrandedVideoOverlay,
                sub2 = null,
                adProperties = MCDPGAmaliaVideoOverlayAdProperties(null, null, "ad-id", null),
            )
        )
        val started = shadowOf(host).nextStartedActivity

        val overlay = Robolectric.buildActivity(AmaliaVideoOverlayActivity::class.java, started).setup().get()
        overlay.requireViewById<MaterialToolbar>(R.id.toolbar).getChildAt(0).performClick()

        assertEquals(AmaliaVideoOverlayActivity::class.java.name, started.component?.className)
        assertTrue(overlay.isFinishing)
    }
}
