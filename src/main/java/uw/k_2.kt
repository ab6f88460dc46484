package uw

/** kotlin.Lazy under its obfuscated name. */
typealias k_2<T> = Lazy<T>

/** kotlin.LazyThreadSafetyMode under its obfuscated name. */
typealias o_2 = LazyThreadSafetyMode

/** kotlin's lazy(mode) { ... } under its obfuscated name. */
object l_2 {
    fun <T> b(mode: o_2, initializer: () -> T): k_2<T> = lazy(mode, initializer)
}
