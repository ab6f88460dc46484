/*
 * Reports one feature flag whose isEnabled check always returns true.
 */
package app.region;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
