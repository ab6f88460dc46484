/*
 * Empty abstract base class; it declares no members of its own.
 */
package zensavia;

public abstract class ComponentHolderBase {}
