/*
 * Contract for turning a value plus options into a cache key string.
 */
package app.cachekey

import nc.k_2

interface CacheKeyFactory<T> {
    fun cacheKey(data: T, options: k_2): String
}
