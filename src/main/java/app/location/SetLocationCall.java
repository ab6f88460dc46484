/*
 * Remote call that passes the stored android Location to zzA on the connected zzdz client with the
 * task source; completing the task is left to zzA.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetLocationCall implements RemoteCall {
    /**
     * The same Location reference given to the constructor, so changes made to it before accept
     * runs are what zzA receives.
     */
    public final Location location;

    public SetLocationCall(Location location2) {
        this.location = location2;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        zzdz client = (zzdz) obj;
        Api.ClientKey clientKey = zzbi.a;
        client.zzA(this.location, taskCompletionSource);
    }
}
