/*
 * Resizes a dialog's window to a size that modifier derives from the default display's pixel size,
 * taken from the Koin HardwareInfo instance, then centers the window; throws when the window is
 * null.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.app.Dialog
import android.util.Size
import android.view.Gravity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

public fun Dialog.setSize(modifier: (Size) -> Size) {
    val window = window
    checkNotNull(window) {
        "Expected window is missing"
    }
    val info = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<HardwareInfo>()
    val size = modifier(info.screenSizePx)
    window.setLayout(size.width, size.height)
    window.setGravity(Gravity.CENTER)
}
