/*
 * Resolves a StringKey to text through the current LocalStringProvider, as a plain call or as an
 * extension on the key.
 */
package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

@Composable
fun provideString(key: StringKey): String = LocalStringProvider.current.getString(key)

@Composable
@JvmName("provideStringOfKey")
fun StringKey.provideString(): String = provideString(this)
