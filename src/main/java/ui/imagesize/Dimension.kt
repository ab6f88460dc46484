package ui.imagesize

sealed class Dimension {

    /** Represents a dimension of 'px' number of pixels. */
     class Pixels(@JvmField val px: Int) : Dimension() {

        init {
            // Zero or negative pixel counts are rejected, so a Pixels value is always a positive
            // length.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?) = this === other || (other is Pixels && px == other.px)

        override fun hashCode() = px

        override fun toString() = px.toString()
    }

    /** Represents an undefined dimension. */
    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
