package ui.imagesize

/**
 * A [SizeResolver] that always returns the size specified in the constructor.
 */
 class FixedSizeResolver(

     private val size: Size2
) : SizeResolver {

    override suspend fun getSize() = size

    /**
     * Resolvers built from equal sizes compare equal and hash alike.
     */
    override fun equals(other: Any?) = this === other || (other is FixedSizeResolver && size == other.size)

    override fun hashCode() = size.hashCode()
}
