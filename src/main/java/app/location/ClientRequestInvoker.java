/*
 * Lets ListenerUnregisterCall hand off the request for a listener key, with its registration flag
 * and task, to the code that supplies it.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface ClientRequestInvoker {
  void invokeRequest(zzdz client, ListenerHolder.ListenerKey listenerKey, boolean registered, TaskCompletionSource taskCompletionSource);
}
