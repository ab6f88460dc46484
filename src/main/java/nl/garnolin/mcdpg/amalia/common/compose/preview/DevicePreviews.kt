package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders a preview on a phone, a tablet in portrait and a tablet in landscape.
 */
@Preview(name = "phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "tablet portrait", device = "spec:width=800dp,height=1280dp,dpi=240")
@Preview(name = "tablet landscape", device = "spec:width=1280dp,height=800dp,dpi=240")
annotation class DevicePreviews
