/*
 * Remote call that passes a ListenerHolder and a DeviceOrientationRequest to zzC on the connected
 * zzdz client, together with the task source the framework supplies. No checks or result handling
 * happen here, so completing the task is left to zzC.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeviceOrientationRequestCall implements RemoteCall {
    public final ListenerHolder listenerHolder;
    public final DeviceOrientationRequest request;

    public DeviceOrientationRequestCall(ListenerHolder listenerHolder2, DeviceOrientationRequest deviceOrientationRequest) {
        this.listenerHolder = listenerHolder2;
        this.request = deviceOrientationRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // The framework passes the client first and the task source second; the casts fail if the
        // call is run against another client type.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ((zzdz) obj).zzC(this.listenerHolder, this.request, taskCompletionSource);
    }
}
