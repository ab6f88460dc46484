/*
 * Lists the three opacity results an OpacityResolver can return.
 */
package image.corners

enum class Opacity {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE
}
