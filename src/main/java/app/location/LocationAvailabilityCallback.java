/*
 * Completes a task with the LocationAvailability reported by the service, or fails it with an
 * ApiException when the status is not successful.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzw;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationAvailabilityCallback extends zzw {
  public final TaskCompletionSource taskCompletionSource;

  public LocationAvailabilityCallback(TaskCompletionSource taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void zzb(Status status, LocationAvailability locationAvailability) {
    // Example: a failing status fails the task even if an availability object came with it.
    TaskUtil.setResultOrApiException(status, locationAvailability, this.taskCompletionSource);
  }
}
