/*
 * Builds the zzdz client that this package's location, geofencing and orientation calls cast their
 * connected client to.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzdz;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
      Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
    // Each call creates a new instance from the given context, looper, settings and connection
    // callbacks; nothing is reused between calls.
    return new zzdz(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
