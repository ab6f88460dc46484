/*
 * Abstract holder whose static initialize method has an empty body.
 */
package zensavia;

public abstract class ComponentInitializer {
  public static void initialize() {}
}
