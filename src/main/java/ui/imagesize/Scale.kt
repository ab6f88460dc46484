package ui.imagesize

/** Scaling modes for fitting an image into its target size. */
enum class Scale {
    FILL,

    FIT
}
