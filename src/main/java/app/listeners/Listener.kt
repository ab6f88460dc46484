package app.listeners

/**
 * Marker for a listener that is handed callbacks of type [C].
 */
public interface Listener<C>
