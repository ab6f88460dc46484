/*
 * Shared stateless continuation that turns any completed task into a null result.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ClientKeyTaskContinuation implements Continuation {
  public static final ClientKeyTaskContinuation INSTANCE = new ClientKeyTaskContinuation();

  @Override
  public final Object then(Task task) {
    Api.ClientKey clientKey = zzbi.a;
    // Neither the input task's result nor its failure is read, so the chained task completes with
    // null either way.
    return null;
  }
}
