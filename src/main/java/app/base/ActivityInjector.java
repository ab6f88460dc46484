/*
 * Declares a single member-injection hook that receives a MainActivity instance.
 */
package app.base;

import com.pritefen.MainActivity;

public interface ActivityInjector {

    void inject(MainActivity activity);
}
