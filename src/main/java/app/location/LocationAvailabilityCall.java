/*
 * Stateless RemoteCall that calls zzp on the connected client, passing the value zzac.zza()
 * returns and the caller's TaskCompletionSource.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.zzac;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationAvailabilityCall implements RemoteCall {
   /**
    * The class has no fields, so this one shared instance serves every call.
    */
   public static final LocationAvailabilityCall INSTANCE = new LocationAvailabilityCall();

   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      zzdz client = (zzdz)service;
      Api.ClientKey clientKey = zzbi.a;
      client.zzp(zzac.zza(), taskSource);
   }
}
