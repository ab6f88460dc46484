/*
 * Shared stateless continuation that yields null for any task, ignoring its result or failure.
 */
package app.location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NullContinuation implements Continuation {
  public static final NullContinuation INSTANCE = new NullContinuation();

  @Override
  public final Object then(Task task) {
    return null;
  }
}
