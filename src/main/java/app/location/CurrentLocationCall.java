/*
 * Holds a CurrentLocationRequest and a CancellationToken. When run as a RemoteCall, it passes
 * both, with the caller's TaskCompletionSource, to zzr on the connected zzdz client.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationCall implements RemoteCall {
   public final CurrentLocationRequest request;
   public final CancellationToken cancellationToken;

   public CurrentLocationCall(CurrentLocationRequest request, CancellationToken cancellationToken) {
      this.request = request;
      this.cancellationToken = cancellationToken;
   }

   /**
    * The API framework supplies service as the connected client and resultCallback as the task
    * source. Both arrive as Object and are cast, so any other types throw ClassCastException here.
    */
   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      zzdz client = (zzdz)service;
      Api.ClientKey clientKey = zzbi.a;
      client.zzr(this.request, this.cancellationToken, taskSource);
   }
}
