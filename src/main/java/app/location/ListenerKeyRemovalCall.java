/*
 * Remote call that passes the listener key of its ListenerHolder to zzD on the connected zzdz
 * client, with the task source the framework supplies.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerKeyRemovalCall implements RemoteCall {
  public final ListenerHolder listenerHolder;

  public ListenerKeyRemovalCall(ListenerHolder listenerHolder2) {
    this.listenerHolder = listenerHolder2;
  }

  @Override
  public final void accept(Object obj, Object obj2) throws RemoteException {
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
    zzdz client = (zzdz) obj;
    Api.ClientKey clientKey = zzbi.a;
    // The key is read when the call runs, not at construction, so a holder cleared in between
    // gives null.
    ListenerHolder.ListenerKey listenerKey = this.listenerHolder.getListenerKey();
    // Without a key nothing is sent, and the task source is left untouched here.
    if (listenerKey != null) {
      client.zzD(listenerKey, taskCompletionSource);
    }
  }
}
