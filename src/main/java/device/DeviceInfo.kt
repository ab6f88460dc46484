package device

import contextsetup.BaseContextInstaller

/** The device's screen, read from the installed base context. */
object DeviceInfo {

    val smallestScreenWidthDp: Int
        get() = BaseContextInstaller.requireContext().resources.configuration.smallestScreenWidthDp
}
