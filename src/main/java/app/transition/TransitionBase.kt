/*
 * Sealed root, so its subclasses must live in this module and package.
 */
package app.transition

sealed class TransitionBase
