/*
 * Enumerates two cache modes; the enum itself carries no behaviour.
 */
package advertising.init

enum class CacheMode {
    SHIPPED,
    CLEAR_CACHE
}
