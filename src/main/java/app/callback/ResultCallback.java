/*
 * Single-method callback that receives a result as an untyped Object.
 */
package app.callback;

public interface ResultCallback {
    void onResult(Object result);
}
