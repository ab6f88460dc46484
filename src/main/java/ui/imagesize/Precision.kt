package ui.imagesize

/** Precision modes for matching a requested image size. */
enum class Precision {
    EXACT,

    INEXACT,

    AUTOMATIC
}
