/*
 * Empty abstract base for JSON-serializable payload types; it declares no members of its own.
 */
package analytics;

public abstract class AbstractPayload implements JsonSerializable {}
