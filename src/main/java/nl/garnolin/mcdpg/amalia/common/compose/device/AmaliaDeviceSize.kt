/*
 * Size buckets ordered by their minimum breakpoint, compared in dp.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

internal enum class AmaliaDeviceSize(val breakpointPx: Int) {
    Small(0),
    Medium(500),
    Large(768),
    ExtraLarge(1024),
    ;

    /**
     * Compares this bucket's breakpoint, not a device size: Large >= 700 is true.
     */
    operator fun compareTo(breakpoint: Int): Int = breakpointPx.compareTo(breakpoint)
}
