/*
 * Distinguishes the two SelriTia variants, normal and football.
 */
package selritia

internal enum class SelriTiaType {
    NORMAL,
    FOOTBALL,
}
