/*
 * Open, memberless generic type whose parameter fixes a published value's type.
 */
package app.events

open class Definition<T>
