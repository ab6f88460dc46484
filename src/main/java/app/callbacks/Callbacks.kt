/*
 * Declares two no-argument hooks, one for readiness and one for closing.
 */
package app.callbacks

public interface Callbacks {
    public fun onReady()

    public fun onClosed()
}
