/*
 * Completes a task with a payload fixed at construction once the service's response arrives. The
 * response status decides between delivering that payload and failing with an ApiException.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ObjectResultCallback extends zzq {
  public final Object payload;
  public final TaskCompletionSource taskCompletionSource;

  public ObjectResultCallback(Object obj, TaskCompletionSource taskCompletionSource2) {
    this.payload = obj;
    this.taskCompletionSource = taskCompletionSource2;
  }

  @Override
  public final void zzd(zzl response) {
    // Example: a success status completes the task with the stored payload, and a failure status
    // fails it and discards the payload.
    TaskUtil.setResultOrApiException(response.getStatus(), this.payload, this.taskCompletionSource);
  }

  /**
   * Nothing happens on this callback; only zzd completes the task.
   */
  @Override
  public final void zze() {
  }
}
