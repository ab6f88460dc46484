/*
 * Remote call that sends the stored LastLocationRequest to zzq on the connected zzdz client along
 * with the framework's task source. The task's outcome is whatever zzq sets on it.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall implements RemoteCall {
  /**
   * Kept as given and reused unchanged each time accept runs.
   */
  public final LastLocationRequest request;

  public LastLocationCall(LastLocationRequest lastLocationRequest) {
    this.request = lastLocationRequest;
  }

  @Override
  public final void accept(Object obj, Object obj2) throws RemoteException {
    // The second argument is the task source to complete; the first is the connected client.
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
    zzdz client = (zzdz) obj;
    Api.ClientKey clientKey = zzbi.a;
    client.zzq(this.request, taskCompletionSource);
  }
}
