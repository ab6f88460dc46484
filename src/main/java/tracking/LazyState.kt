/*
 * Resolves a plugin state lazily and at most once, resolving the previous link first so that
 * states fold along the chain.
 */
package tracking

import com.snowplowanalytics.snowplow.event.Event

/**
 * Thread-safe utility class wrapping plugin state.
 */
class LazyState(event: Event, previousState: LazyState?, stateMachine: PluginContract) {
  private var event: Event?
  private var previousState: LazyState?
  private var stateMachine: PluginContract?
  private var resolvedState: PluginState? = null

  init {
    this.event = event
    this.previousState = previousState
    this.stateMachine = stateMachine
  }

  @Synchronized
  fun resolveState(): PluginState? {
    if (resolvedState == null && stateMachine != null) {
      val previousState: PluginState? = previousState?.resolveState()
      resolvedState = event?.let { stateMachine!!.updateState(it, previousState) }
      // Clearing these inputs makes later calls return the stored result, even null, without
      // recomputing, and drops the reference to the earlier chain.
      event = null
      this.previousState = null
      stateMachine = null
    }
    return resolvedState
  }
}
