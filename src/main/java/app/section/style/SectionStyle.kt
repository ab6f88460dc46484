package app.section.style

/**
 * The layout that a section gives its teasers.
 */
enum class SectionStyle {
    UNO,
    DUO,
    COMPACT,
    CAROUSEL,
    VIDEO_CAROUSEL,
    PROMO_BANNER,
    REGION_PROMOTION_CAROUSEL,
    REGION_PROMOTION_COMPACT
}

/** Compact layouts draw small teasers. */
fun SectionStyle.isSmallTeaser(): Boolean =
    this == SectionStyle.COMPACT || this == SectionStyle.REGION_PROMOTION_COMPACT
