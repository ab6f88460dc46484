/*
 * Empty base type for event objects that CustomEvent nests under its props key.
 */
package analytics;

public abstract class AbstractEvent implements JsonSerializable {}
