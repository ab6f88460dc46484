/*
 * Activity recognition call that sends a detection interval and a PendingIntent to the service
 * through zzh, then reports success. The framework invokes d with the connected client. The
 * argument checks run first, and any failure, checked or not, leaves d unchanged.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzv;

public final class ActivityUpdatesRequestImpl extends ActivityRecognitionMethod {
  /**
   * Detection interval in milliseconds; zero is accepted and negative values are rejected in d.
   */
  public final long intervalMillis;
  public final PendingIntent pendingIntent;

  public ActivityUpdatesRequestImpl(zzaf api, GoogleApiClient googleApiClient, long intervalMillis, PendingIntent pendingIntent2) {
    super(googleApiClient);
    this.intervalMillis = intervalMillis;
    this.pendingIntent = pendingIntent2;
  }

  @Override
  public final void d(Api.AnyClient anyClient) {
    try {
      PendingIntent pendingIntent2 = this.pendingIntent;
      BaseGmsClient client = (zzg) anyClient;
      Preconditions.checkNotNull(pendingIntent2);
      long interval = this.intervalMillis;
      // Example: an interval of -1 fails here with IllegalArgumentException before any remote
      // call, while 0 passes.
      Preconditions.checkArgument(interval >= 0, "detectionIntervalMillis must be >= 0");
      ((zzv) client.getService()).zzh(interval, true, pendingIntent2);
      // Success is reported as soon as zzh returns; no status from the service is consulted.
      setResult(Status.RESULT_SUCCESS);
    } catch (Throwable thrown) {
      // A RemoteException from the service propagates as-is instead of being wrapped.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions from the remote service without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
    // RuntimeException return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
