/*
 * Previews every AmaliaSdkLocale constant through the enum provider.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

internal class LocalePreviewProvider : EnumPreviewParameterProvider<AmaliaSdkLocale>(AmaliaSdkLocale::class)
