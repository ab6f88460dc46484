/*
 * Geofencing call that, when the framework runs d, passes the stored GeofencingRequest and
 * PendingIntent to zzE on the connected zzdz client. The third argument is built from this call
 * object by zzcr.a.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.GeofencingRequest;

public final class AddGeofencesImpl extends LocationResultImpl {
  public final GeofencingRequest geofencingRequest;
  public final PendingIntent pendingIntent;

  public AddGeofencesImpl(zzcr api, GoogleApiClient googleApiClient, GeofencingRequest geofencingRequest2, PendingIntent pendingIntent2) {
    super(googleApiClient);
    this.geofencingRequest = geofencingRequest2;
    this.pendingIntent = pendingIntent2;
  }

  @Override
  public final void d(Api.AnyClient anyClient) {
    // No result is set in d itself, unlike the activity recognition calls that set RESULT_SUCCESS.
    try {
      ((zzdz) anyClient).zzE(this.geofencingRequest, this.pendingIntent, zzcr.a(this));
    } catch (Throwable thrown) {
      // Checked exceptions from zzE escape without being wrapped.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions from the remote service without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
