/*
 * Empty abstract base type with no fields, methods or behavior of its own.
 */
package nl.garnolin.mcdpg.amalia.util.platform.systemui;

public abstract class SystemUiBase {
}
