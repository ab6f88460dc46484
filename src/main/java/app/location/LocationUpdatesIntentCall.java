/*
 * RemoteCall that passes a PendingIntent and a LocationRequest, in that order, with the caller's
 * TaskCompletionSource, to zzu on the connected client. Its constructor takes the intent first,
 * whereas the listener-based calls take the registration first.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationUpdatesIntentCall implements RemoteCall {
   public final PendingIntent pendingIntent;
   public final LocationRequest locationRequest;

   public LocationUpdatesIntentCall(PendingIntent pendingIntent, LocationRequest locationRequest) {
      this.pendingIntent = pendingIntent;
      this.locationRequest = locationRequest;
   }

   /**
    * The framework supplies service and resultCallback as Object. The casts throw
    * ClassCastException for any other types. Neither field is checked for null before zzu.
    */
   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      zzdz client = (zzdz)service;
      Api.ClientKey clientKey = zzbi.a;
      client.zzu(this.pendingIntent, this.locationRequest, taskSource);
   }
}
