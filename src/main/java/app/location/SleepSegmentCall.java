/*
 * RemoteCall that sends a PendingIntent and a SleepSegmentRequest to zzm on the connected zzg
 * client's bound service. Unlike the other zzg calls in this package, it replies through a
 * StatusCallbackStub rather than a StatusCallback. The stub is built from the stored zzaj and the
 * caller's TaskCompletionSource.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SleepSegmentCall implements RemoteCall {
   /**
    * The zzaj given at construction is passed unchanged into every StatusCallbackStub this call
    * creates.
    */
   public final zzaj callbackHolder;
   public final PendingIntent pendingIntent;
   public final SleepSegmentRequest sleepSegmentRequest;

   public SleepSegmentCall(zzaj callbackHolder, PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest) {
      this.callbackHolder = callbackHolder;
      this.pendingIntent = pendingIntent;
      this.sleepSegmentRequest = sleepSegmentRequest;
   }

   public void accept(Object service, Object resultCallback) throws RemoteException {
      zzaj callbackHolder = this.callbackHolder;
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      BaseGmsClient client = (zzg)service;
      // A new stub is made on each run, so each task source gets its own callback.
      StatusCallbackStub callback = new StatusCallbackStub(callbackHolder, taskSource);
      ((zzv)client.getService()).zzm(this.pendingIntent, this.sleepSegmentRequest, callback);
   }
}
