package vw

/** kotlin.collections' map builders (MapsKt) under their obfuscated name. */
object o0_2 {
    /** mutableMapOf(). */
    fun <K, V> k(): MutableMap<K, V> = mutableMapOf()

    /** mapOf(pairs). */
    fun <K, V> n(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
