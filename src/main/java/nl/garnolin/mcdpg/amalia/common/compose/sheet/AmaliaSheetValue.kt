/*
 * The two anchor states a sheet can settle into.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

enum class AmaliaSheetValue {
    Expanded,
    Hidden,
}
