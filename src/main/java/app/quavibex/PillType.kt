package app.quavibex

/**
 * Pill Item Type
 */
enum class PillType {
    /**
     * Each new value needs its own branch in the when in PillsNavigation.
     */
    SECTION,
}
