package nl.garnolin.mcdpg.amalia.model

import android.net.Uri
import kotlinx.serialization.Serializable
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Data class representing an image. A single image is not fixed to a size;
 * instead, [buildUrl] generates a full url based on a desired size.
 */
@Serializable
data class Image(
    /**
     * Alternative text for the image.
     */
    val alt: String = "",

    /**
     * Base image source URL.
     */
    val src: String? = "",

    /**
     * Replaces the [src] in generating the cdn url.
     */
    val baseUrl: String = "",

    /**
     * Additional URL (query) parameters.
     */
    val params: Map<String, String?> = emptyMap()
) : java.io.Serializable, Emittable {
    companion object {
        private const val STEP_SIZE = 100.0f
        private const val DEFAULT_WIDTH = 720
    }

    /**
     * Defines image pixel density.
     */
    enum class Density(val dpr: Int) {
        /**
         * Low density.
         */
        LOW(1),

        /**
         * Medium density.
         */
        MEDIUM(2),

        /**
         * High density.
         */
        HIGH(3);
    }

    /**
     * Builds the CDN URL to the image using the desired size.
     *
     * @param width Desired image width
     * @param density Density of the image
     * @return Generated CDN URL
     */
    fun buildUrl(width: Int? = null, density: Density? = null) =
        buildUrl(width, null, density)

    /**
     * Builds the CDN URL to the image using the desired size.
     *
     * @param width Desired image width
     * @param height Desired image height
     * @param density Density of the image
     * @return Generated CDN URL
     */
    fun buildUrl(width: Int? = null, height: Int? = null, density: Density? = null) = createUrl {
        // Density goes in before size, so the query reads params, then dpr, then h, then w.
        appendDensity(it, density)
        appendDimensions(it, width, height)
    }

    private fun appendDensity(builder: Uri.Builder, density: Density?) =
        density?.run { builder.appendQueryParameter("dpr", dpr.toString()) }

    private fun appendDimensions(builder: Uri.Builder, width: Int?, height: Int?): Uri.Builder {
        // Sizes always snap up past the next step of 100: 250 becomes 300, 300 becomes 400, 0
        // becomes 100.
        val calculatedHeight = height?.getPreferredSize()
        calculatedHeight?.let { builder.appendQueryParameter("h", it.toString()) }

        val calculatedWidth = width?.getPreferredSize()
        calculatedWidth?.let { builder.appendQueryParameter("w", it.toString()) }

        // With neither size given, a width of 720 is requested.
        if (calculatedWidth == null && calculatedHeight == null) {
            builder.appendQueryParameter("w", DEFAULT_WIDTH.toString())
        }

        return builder
    }

    // rounds down to a multiple of STEP_SIZE, then adds one more STEP_SIZE
    private fun Int.getPreferredSize(): Int = (floor(this / STEP_SIZE) * STEP_SIZE + STEP_SIZE)
        .roundToInt()

    private fun appendParams(builder: Uri.Builder): Uri.Builder {
        for ((key, value) in params) {
            // Keys are appended, not replaced, so a "w" or "h" here appears alongside the computed
            // one.
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    /**
     * Any failure while parsing or building yields an empty string instead of throwing.
     */
    private fun createUrl(block: (Uri.Builder) -> Unit): String = runCatching {
        // Only baseUrl forms the URL; src is not read here.
        Uri.parse(baseUrl)
            .buildUpon()
            .apply { appendParams(this) }
            .apply(block)
            .build()
            .toString()
    }.getOrElse { "" }

    override fun toString(): String =
        "Image(alt= '$alt', src='$src', baseUrl='$baseUrl', params=$params)"

    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "alt" to alt,
        "baseUrl" to baseUrl,
        "params" to params,
        "src" to src
    )
}
