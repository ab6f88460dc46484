package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * RemoteCall that passes a GeofencingRequest and a PendingIntent, with the caller's
 * TaskCompletionSource, to zzE on the connected client.
 */
public final class GeofencingAddCall implements RemoteCall {
   public final GeofencingRequest geofencingRequest;
   public final PendingIntent pendingIntent;

   public GeofencingAddCall(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
      this.geofencingRequest = geofencingRequest;
      this.pendingIntent = pendingIntent;
   }

   /**
    * The request and intent are passed as stored, with the task source last. Neither is checked
    * for null at this point.
    */
   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      ((zzdz)service).zzE(this.geofencingRequest, this.pendingIntent, taskSource);
   }
}
