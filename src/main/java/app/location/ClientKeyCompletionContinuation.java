/*
 * Stateless continuation, shared through INSTANCE, that maps any finished task to a null result.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ClientKeyCompletionContinuation implements Continuation {
  public static final ClientKeyCompletionContinuation INSTANCE = new ClientKeyCompletionContinuation();

  @Override
  public final Object then(Task task) {
    Api.ClientKey clientKey = zzbi.a;
    // The input task is never read, so even a failed task continues as a successful null result.
    return null;
  }
}
