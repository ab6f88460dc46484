/*
 * Generic preview provider yielding every constant of an enum type.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

import java.util.EnumSet

import kotlin.reflect.KClass

/**
 * EnumSet.allOf iterates in declaration order, so previews follow the enum's order.
 */
internal open class EnumPreviewParameterProvider<T : Enum<T>>(kClass: KClass<T>) :
    CollectionPreviewParameterProvider<T>(EnumSet.allOf(kClass.java))
