/*
 * Checks whether the Criteo mediation adapter class can be loaded without initialising it; a
 * missing class or a linkage failure both report false.
 */
package adapters

internal open class AdapterAvailability {

    companion object

    open fun isCriteoAvailable(): Boolean {
        return isClassAvailable("com.criteo.mediation.google.CriteoAdapter")
    }

    fun isClassAvailable(name: String): Boolean {
        return try {
            Class.forName(name, false, AdapterAvailability::class.java.classLoader)
            true
        } catch (e: LinkageError) {
            false
        } catch (e: ClassNotFoundException) {
            false
        }
    }

}
