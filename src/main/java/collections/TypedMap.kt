package collections

import java.util.concurrent.ConcurrentHashMap

/** A map that is safe to read and write from several threads. */
typealias TypedMap<K, V> = ConcurrentHashMap<K, V>
