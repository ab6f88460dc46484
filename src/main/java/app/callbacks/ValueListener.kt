package app.callbacks

import app.listeners.Listener

/**
 * Listener that is handed new values of type [V].
 */
public interface ValueListener<M, V> : Listener<Callbacks> {
    /**
     * Called with a new value.
     * @param newValue The new value of type [V].
     */
    public fun onValueChanged(newValue: V)
}
