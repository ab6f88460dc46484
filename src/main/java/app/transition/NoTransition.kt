/*
 * Single shared instance for the case without a transition.
 */
package app.transition

object NoTransition : TransitionBase()
