/*
 * Names the two supported kinds of transition: none or a fade.
 */
package app.transition

enum class TransitionType { NONE, FADE }
