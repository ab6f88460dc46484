// Stand-in for the video compression library (not served by the registry): its video quality
// levels under the obfuscated name that the app uses.
package tc

enum class b_2 {
    VERY_HIGH,
    HIGH,
    MEDIUM,
    LOW,
    VERY_LOW,
}
