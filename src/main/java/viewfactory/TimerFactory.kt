/*
 * Wraps java.util.Timer construction in one call; each call returns a new Timer.
 */
package viewfactory

import java.util.Timer

internal object TimerFactory {
    fun createTimer(): Timer {
       return Timer()
    }
}
