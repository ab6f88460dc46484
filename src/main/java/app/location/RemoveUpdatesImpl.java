/*
 * Activity recognition call that passes the stored PendingIntent to zzp on the connected zzg
 * client when the framework runs d, then reports success.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzg;

public final class RemoveUpdatesImpl extends ActivityRecognitionMethod {
  public final PendingIntent pendingIntent;

  public RemoveUpdatesImpl(zzaf api, GoogleApiClient googleApiClient, PendingIntent pendingIntent2) {
    super(googleApiClient);
    this.pendingIntent = pendingIntent2;
  }

  @Override
  public final void d(Api.AnyClient anyClient) {
    try {
      ((zzg) anyClient).zzp(this.pendingIntent);
      // Success is set as soon as zzp returns; if zzp throws, this line is skipped and no result
      // is set.
      setResult(Status.RESULT_SUCCESS);
    } catch (Throwable thrown) {
      // A RemoteException or any other throwable from zzp propagates unchanged.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions from the remote service without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
