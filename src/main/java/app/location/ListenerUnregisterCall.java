/*
 * Tracks one listener registration and carries out its removal. accept takes the holder's key and
 * the registered flag under the lock and clears the holder. It then either completes the task with
 * false when no key is left, or hands key, flag and task to the ClientRequestInvoker. zzb swaps
 * the holder, and zzc marks the registration as gone and asks listenerClient to unregister by key.
 * Holder and flag are read and changed under this object's lock.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdr;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerUnregisterCall implements RemoteCall, zzdr {
  public final ClientRequestInvoker invoker;
  public final zzbi listenerClient;
  public ListenerHolder listenerHolder;
  /**
   * True from construction until zzc runs; accept forwards the value it sees so the invoker can
   * tell whether the listener was still registered.
   */
  public boolean registered;

  public ListenerUnregisterCall(zzbi listenerClient, ListenerHolder listenerHolder2, ClientRequestInvoker clientRequestInvoker) {
    this.listenerClient = listenerClient;
    this.registered = true;
    this.listenerHolder = listenerHolder2;
    this.invoker = clientRequestInvoker;
  }

  @Override
  public final void accept(Object obj, Object obj2) {
    zzdz client = (zzdz) obj;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
    ListenerHolder.ListenerKey listenerKey;
    boolean wasRegistered;
    // Key, flag and the clear are done together under the lock so a concurrent zzb or zzc cannot
    // run between them.
    synchronized (this) {
      listenerKey = this.listenerHolder.getListenerKey();
      wasRegistered = this.registered;
      this.listenerHolder.clear();
    }
    // Example: if the holder was already cleared, the key is null and the task completes with
    // Boolean.FALSE without any request.
    if (listenerKey == null) {
      taskCompletionSource.setResult(Boolean.FALSE);
    } else {
      this.invoker.invokeRequest(client, listenerKey, wasRegistered, taskCompletionSource);
    }
  }

  @Override
  public final synchronized ListenerHolder zza() {
    return this.listenerHolder;
  }

  @Override
  public final synchronized void zzb(ListenerHolder listenerHolder2) {
    // Replacing clears the old holder so it stops delivering; passing the current holder changes
    // nothing.
    if (this.listenerHolder != listenerHolder2) {
      this.listenerHolder.clear();
      this.listenerHolder = listenerHolder2;
    }
  }

  @Override
  public final void zzc() {
    ListenerHolder.ListenerKey listenerKey;
    synchronized (this) {
      this.registered = false;
      listenerKey = this.listenerHolder.getListenerKey();
    }
    // The unregister call runs outside the lock and is skipped when the holder has no key; the
    // numeric code is passed through unchanged.
    if (listenerKey != null) {
      this.listenerClient.doUnregisterEventListener(listenerKey, 2441);
    }
  }
}
