package ui.imagesize

/**
 * Resolves the target [Size2] of an image.
 */
interface SizeResolver {

    /**
     * Return the size to be used as the target size of an image request.
     */
    suspend fun getSize(): Size2
}
