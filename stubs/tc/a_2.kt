// Stand-in for the video compression library (not served by the registry): its progress listener
// under the obfuscated name that the app uses (a = progress changed, b = cancelled).
package tc

interface a_2 {
    fun a(percent: Float)

    fun b()
}
