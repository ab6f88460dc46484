/*
 * Two positions of the bottom menu, tracked by BottomMenuStateHandler.
 */
package app.menu

enum class MenuState {
    EXPAND,
    COLLAPSE
}
