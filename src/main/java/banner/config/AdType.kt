package banner.config

/** The kind of ad that a slot takes. */
enum class AdType { BANNER, NATIVE }
