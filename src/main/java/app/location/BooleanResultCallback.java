/*
 * Completes a task with a boolean reported by the service: a successful status makes the Boolean
 * the task's result, and any other status fails the task with an ApiException.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends zzn {
  public final TaskCompletionSource taskCompletionSource;

  public BooleanResultCallback(TaskCompletionSource taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void zzb(Status status, boolean result) {
    // Example: a success status with true gives Boolean.TRUE as the task result.
    TaskUtil.setResultOrApiException(status, Boolean.valueOf(result), this.taskCompletionSource);
  }
}
