/*
 * Empty abstract type with no members and no implemented interfaces.
 */
package app.base;

public abstract class DialogComponent {

}
