/*
 * Remote call that takes the current listener key from its ListenerHolder and, if there is one,
 * passes it to zzD on the connected zzdz client with the task source.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemovalCall implements RemoteCall {
  public final ListenerHolder listenerHolder;

  public ListenerRemovalCall(ListenerHolder listenerHolder2) {
    this.listenerHolder = listenerHolder2;
  }

  @Override
  public final void accept(Object obj, Object obj2) throws RemoteException {
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
    zzdz client = (zzdz) obj;
    // Read at run time, so clearing the holder before the call runs leaves no key.
    ListenerHolder.ListenerKey listenerKey = this.listenerHolder.getListenerKey();
    // Without a key no request is made and the task is not completed here.
    if (listenerKey != null) {
      client.zzD(listenerKey, taskCompletionSource);
    }
  }
}
