/*
 * Supplies every ScreenSizeCategory constant, so previews render once per category; the provider
 * is visible within this module only.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory

internal class ScreenSizeCategoryPreviewProvider : EnumPreviewParameterProvider<ScreenSizeCategory>(ScreenSizeCategory::class)
