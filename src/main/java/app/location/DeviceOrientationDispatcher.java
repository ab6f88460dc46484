/*
 * Receives device orientation updates and forwards each one to the listener in the current
 * ListenerHolder. The holder can be swapped or cleared from other threads, and every read and swap
 * goes through this object's lock.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.zzs;

public final class DeviceOrientationDispatcher extends zzs {
    public ListenerHolder listenerHolder;

    public DeviceOrientationDispatcher(ListenerHolder listenerHolder2) {
        this.listenerHolder = listenerHolder2;
    }

    public final synchronized void setListenerHolder(ListenerHolder listenerHolder2) {
        if (this.listenerHolder != listenerHolder2) {
            // The old holder is cleared before it is replaced so it stops delivering; passing the
            // current holder again changes nothing.
            this.listenerHolder.clear();
            this.listenerHolder = listenerHolder2;
        }
    }

    @Override
    public final void zzd(DeviceOrientation deviceOrientation) {
        ListenerHolder listenerHolder2;
        // The holder is read under the lock but notified outside it, so delivering to a listener
        // does not block a concurrent swap.
        synchronized (this) {
            listenerHolder2 = this.listenerHolder;
        }
        listenerHolder2.notifyListener(new DeviceOrientationNotifier(this, deviceOrientation));
    }

    public final synchronized void zze() {
        this.listenerHolder.clear();
    }
}
