/*
 * Holds a single flag whose isEnabled check always returns true.
 */
package app.article2;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
