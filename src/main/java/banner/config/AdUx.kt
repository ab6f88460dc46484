package banner.config

/**
 * How a slot's container behaves: a lazily loaded ad is asked for only once the container comes
 * within [marginTop]/[marginBottom] dp of the screen.
 */
data class AdUx(
    val isLazyLoaded: Boolean = false,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
)
