package hx

import kotlin.reflect.KClass

/** kotlin.jvm.internal.Reflection under its obfuscated name. */
object o0_2 {
    /** getOrCreateKotlinClass(javaClass) */
    fun <T : Any> b(javaClass: Class<T>): KClass<T> = javaClass.kotlin
}
