/*
 * Previews every ScreenSizeCategory constant through the enum provider.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

internal class ScreenSizeCategoryPreviewProvider : EnumPreviewParameterProvider<ScreenSizeCategory>(ScreenSizeCategory::class)
