/*
 * Geofencing call that, when the framework runs d, wraps the stored PendingIntent with zzem.zzb
 * and passes it to zzF on the connected zzdz client together with zzcr.a(this).
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzem;

public final class RemoveGeofencesImpl extends LocationResultImpl {
    /**
     * The intent is kept as given and wrapped only when d runs.
     */
    public final PendingIntent pendingIntent;

    public RemoveGeofencesImpl(zzcr api, GoogleApiClient googleApiClient, PendingIntent pendingIntent2) {
        super(googleApiClient);
        this.pendingIntent = pendingIntent2;
    }

    @Override
    public final void d(Api.AnyClient anyClient) {
        // d sets no result itself, so the call is not completed in this method.
        try {
            ((zzdz) anyClient).zzF(zzem.zzb(this.pendingIntent), zzcr.a(this));
        } catch (Throwable thrown) {
            // Checked exceptions from zzF leave d without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the remote service without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
