package screen

import device.DeviceInfo

enum class ScreenSize { NORMAL, LARGE }

/** Tablets (smallest width of 600 dp and more) count as LARGE. */
fun screenSizeOf(deviceInfo: DeviceInfo): ScreenSize =
    if (deviceInfo.smallestScreenWidthDp >= 600) ScreenSize.LARGE else ScreenSize.NORMAL
