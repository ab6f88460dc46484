/*
 * Width buckets, declared from the smallest to the largest dp threshold.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

internal enum class ScreenSizeCategory {
    Small,
    Medium,
    Large,
    ExtraLarge,
}
