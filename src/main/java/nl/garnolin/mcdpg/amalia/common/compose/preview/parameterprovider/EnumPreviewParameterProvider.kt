/*
 * Lists every constant of the given enum class via EnumSet.allOf, in declaration order, as preview
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import java.util.EnumSet
import kotlin.reflect.KClass

open class EnumPreviewParameterProvider<T : Enum<T>>(kClass: KClass<T>) :
    CollectionPreviewParameterProvider<T>(EnumSet.allOf(kClass.java))
